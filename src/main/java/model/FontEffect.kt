package model

/**
 * A font-size preset: its title, a tip, the sample text and the font scale it applies.
 */
data class FontEffect(val title: String, val tip: String, val text: String, val scale: Float)
