package callback

/**
 * What a screen hands to the core provider as its callback; it declares no member.
 */
interface Callback
