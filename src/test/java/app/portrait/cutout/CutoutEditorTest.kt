/*
 * Tests the portrait cutout editor CutoutPortraitEditActivity and the cutout client behind it,
 * with GatewayServer answering the client's calls. picture draws a PNG into DCIM with ImageIO and
 * describes it as a FileInfoDTO; openEditor goes through CurtainPreviewActivity's import, returns
 * that picture as the picker's result and builds the editor from the intent the preview starts.
 * awaitCutout then polls until the cutout has produced stickers or the failed dialog is showing,
 * and touch sends single MotionEvents to move, scale and remove a sticker. The tests cover the
 * client's cut itself, sticker editing, a picture without a portrait, changing curtain and
 * portrait, leaving with unsaved changes, and saving to the gallery.
 */
package app.portrait.cutout

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.bigchar.dialog.CutoutFailedDialog
import app.bigchar.dialog.ExitDialog
import app.bigchar.dialog.CutoutLoadingDialog
import app.config.GlobalStateStore
import app.photoalbum.select.PhotoAlbumSelectActivity
import app.picture.result.ui.PictureResultActivity
import com.obvavo.component.bigChar.api.TencentPortraitCutout
import com.obvavo.component.bigChar.view.sticker.StickerView
import com.obvavo.core.data.FileInfoDTO
import com.passyear.bigbeetg.R
import gateway.GatewayServer
import host.AppHost
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.isActive
import mediastore.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The portrait cutout editor, reached from the curtain preview's import, with the cutout service stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class CutoutEditorTest {
    @Before
    fun forgetTheSharedCurtains() {
        // Cleared so each test starts without curtain stores left by an earlier test.
        GlobalStateStore.stores.clear()
    }

    /** A 200×260 picture on a white background, with a dark red portrait-like ellipse when withPortrait. */
    private fun picture(name: String, withPortrait: Boolean = true): FileInfoDTO {
        // TYPE_INT_RGB has no alpha, so every pixel starts opaque and the white background is what
        // the cutout must make transparent.
        val image = BufferedImage(200, 260, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, 200, 260)
            // The ellipse spans x 50–150 and y 40–220, so its center 100,130 lies inside and the
            // corner 5,5 is background.
            color = Color(0x80, 0x10, 0x20)
            if (withPortrait) fillOval(50, 40, 100, 180)
        }
        val file = File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply { parentFile!!.mkdirs() }
        ImageIO.write(image, "png", file)
        // The file's real length and modification time go into the FileInfoDTO.
        return FileInfoDTO(file.path, file.name, file.length(), file.lastModified(), "image/png")
    }

    private fun openEditor(picked: FileInfoDTO): CutoutPortraitEditActivity {
        GatewayServer.start()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // The preview is built without an intent and idled so its curtains load before import is
        // tapped.
        val preview = Robolectric.buildActivity(CurtainPreviewActivity::class.java).setup().get()
        repeat(30) { AppHost.idle() }
        preview.findViewById<View>(R.id.select)!!.performClick()
        val toPicker = shadowOf(preview).nextStartedActivityForResult
        // The picture comes back under ImageResponseInfo as a one-element array, which makes the
        // preview start the editor.
        shadowOf(preview).receiveResult(toPicker.intent, Activity.RESULT_OK, Intent().putExtra("ImageResponseInfo", arrayOf(picked)))
        // The editor is built from the preview's started intent, so it gets the picture in the
        // form the preview passes it.
        return Robolectric.buildActivity(CutoutPortraitEditActivity::class.java, shadowOf(preview).nextStartedActivity).setup().get()
    }

    private val CutoutPortraitEditActivity.stickers get() = findViewById<StickerView>(R.id.cutout_sticker_container)!!

    /**
     * True only while a fragment of the given type has a dialog that is showing; a dismissed or
     * not yet shown dialog gives false.
     */
    private fun CutoutPortraitEditActivity.showing(type: Class<out DialogFragment>) =
        supportFragmentManager.fragments.any { type.isInstance(it) && (it as DialogFragment).dialog?.isShowing == true }

    /** Runs the main looper until the cutout has answered: a sticker or the failed dialog. */
    private fun CutoutPortraitEditActivity.awaitCutout(stickers: Int = 1) {
        // Up to 100 rounds of a 50 ms sleep and an idle, about five seconds, so work off the main
        // thread can finish; on timeout it returns quietly and leaves the checks to fail.
        repeat(100) {
            if (this.stickers.stickerCount >= stickers || showing(CutoutFailedDialog::class.java)) return
            Thread.sleep(50)
            AppHost.idle()
        }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        // Down time and event time are both now, with meta state 0; each event is dispatched on
        // its own.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun theServiceCutsThePortraitOutOfAPlainBackground() {
        GatewayServer.start()
        val bytes = File(picture("plain.png").path).readBytes()
        // cutPortraitBytes returns a Result; getOrThrow turns a failure into the test's error.
        val cutout = runBlocking { TencentPortraitCutout().cutPortraitBytes(bytes) }.getOrThrow()
        val result = BitmapFactory.decodeByteArray(cutout, 0, cutout.size)
        // ushr 24 gives the alpha byte: 0 at 5,5 means the background became transparent, 0xFF at
        // 100,130 means the portrait stayed opaque.
        assertEquals(0, result.getPixel(5, 5) ushr 24)
        assertEquals(0xFF, result.getPixel(100, 130) ushr 24)
        // The red byte at the center must keep the ellipse's 0x80.
        assertEquals(0x80, (result.getPixel(100, 130) shr 16) and 0xFF)

        // A photo of over 5 MB within 2000 pixels is made small enough for the service.
        val random = java.util.Random(7)
        val photo = BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 2000) for (x in 0 until 2000) {
            // Ellipse test with center 1000,1000 and radii 900 and 950: 1000,1000 gives 0 < 1 and
            // is inside, while 5,5 gives about 2.2 and is outside.
            val inPortrait = (x - 1000.0) * (x - 1000) / (900.0 * 900) + (y - 1000.0) * (y - 1000) / (950.0 * 950) < 1
            // Masking with 0x7F7F7F keeps each channel below 0x80, so portrait pixels stay darker
            // than the white background, and the random noise keeps the PNG from compressing well.
            photo.setRGB(x, y, if (inPortrait) random.nextInt(0x800000) and 0x7F7F7F else 0xFFFFFF)
        }
        val large = java.io.ByteArrayOutputStream().also { ImageIO.write(photo, "png", it) }.toByteArray()
        // Confirms the input really exceeds 5 × 1024 × 1024 bytes, so the shrinking the comment
        // above describes is needed.
        assertTrue(large.size > 5 * 1024 * 1024)
        val cut = runBlocking { TencentPortraitCutout().cutPortraitBytes(large) }.getOrThrow()
        val portrait = BitmapFactory.decodeByteArray(cut, 0, cut.size)
        // Only alpha is checked here: a transparent corner and an opaque center.
        assertEquals(0, portrait.getPixel(5, 5) ushr 24)
        assertEquals(0xFF, portrait.getPixel(1000, 1000) ushr 24)
    }

    @Test
    fun theEditorShowsTheCurtainAndTheCutPortraitAsAStickerToMoveScaleAndRemove() {
        val editor = openEditor(picture("me.png"))
        editor.awaitCutout()
        // The loading dialog was shown at some point, found by its cutout_loading view among all
        // recorded dialogs, and must be gone once the cutout answers.
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.cutout_loading) != null })
        assertFalse(editor.showing(CutoutLoadingDialog::class.java))
        assertNotNull(editor.findViewById<ImageView>(R.id.curtain_effect)!!.drawable)
        val stickers = editor.stickers
        assertEquals(1, stickers.stickerCount)

        val sticker = stickers.selectedSticker!!
        // mappedCenter is in the sticker view's coordinates, so touching there grabs the sticker;
        // a drag of 20,10 must move the center 20 in x, within half a pixel.
        val center = sticker.mappedCenter
        touch(stickers, MotionEvent.ACTION_DOWN, center.x, center.y)
        touch(stickers, MotionEvent.ACTION_MOVE, center.x + 20, center.y + 10)
        touch(stickers, MotionEvent.ACTION_UP, center.x + 20, center.y + 10)
        assertEquals(center.x + 20, sticker.mappedCenter.x, 0.5f)

        // The view is drawn into an offscreen bitmap before the corners are read.
        stickers.draw(Canvas(Bitmap.createBitmap(stickers.width, stickers.height, Bitmap.Config.ARGB_8888)))
        val corners = sticker.mappedCorners
        // Width is the length from the first corner point to the second, with corners held as x,y
        // pairs in indexes 0–3.
        fun width() = sticker.mappedCorners.let { Math.hypot((it[2] - it[0]).toDouble(), (it[3] - it[1]).toDouble()) }
        val width = width()
        // Dragging from the point at indexes 4 and 5 outward by 30,30 must make that edge longer.
        touch(stickers, MotionEvent.ACTION_DOWN, corners[4], corners[5])
        touch(stickers, MotionEvent.ACTION_MOVE, corners[4] + 30, corners[5] + 30)
        touch(stickers, MotionEvent.ACTION_UP, corners[4] + 30, corners[5] + 30)
        assertTrue(width() > width)

        stickers.draw(Canvas(Bitmap.createBitmap(stickers.width, stickers.height, Bitmap.Config.ARGB_8888)))
        val topLeft = sticker.mappedCorners
        // A tap on the point at indexes 0 and 1 must remove the sticker, leaving none.
        touch(stickers, MotionEvent.ACTION_DOWN, topLeft[0], topLeft[1])
        touch(stickers, MotionEvent.ACTION_UP, topLeft[0], topLeft[1])
        assertEquals(0, stickers.stickerCount)
    }

    @Test
    fun aPictureWithoutAPortraitShowsTheFailedDialogWhoseButtonClosesIt() {
        val editor = openEditor(picture("wall.png", withPortrait = false))
        editor.awaitCutout()
        // Exactly one failed dialog is attached, and no sticker was added.
        val failed = editor.supportFragmentManager.fragments.filterIsInstance<CutoutFailedDialog>().single()
        assertTrue(failed.dialog!!.isShowing)
        assertEquals(0, editor.stickers.stickerCount)
        // sure closes the dialog; it must then no longer be showing.
        failed.dialog!!.findViewById<View>(R.id.sure)!!.performClick()
        AppHost.idle()
        assertFalse(editor.showing(CutoutFailedDialog::class.java))
        assertFalse(failed.isActive) // the dismissed dialog's coroutines end with it
    }

    @Test
    fun anotherCurtainChangesTheBackgroundAndReplacePortraitCutsOutTheNewPicture() {
        val editor = openEditor(picture("me.png"))
        editor.awaitCutout()
        val title = editor.findViewById<TextView>(R.id.image_name_title)!!
        val before = title.text.toString()
        val list = editor.findViewById<RecyclerView>(R.id.curtain_preselection_container)!!
        // The list's third item is tapped; the title must change to that item's curtain name from
        // the editor's curtainAdapter.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppHost.idle()
        assertNotEquals(before, title.text.toString())
        assertEquals(editor.curtainAdapter.data[2].curtainVO.name, title.text.toString())

        // import_portrait_sticker starts the picker for a result; the cutout of you.png must then
        // be added beside the first sticker, for a count of 2.
        editor.findViewById<View>(R.id.import_portrait_sticker)!!.performClick()
        val toPicker = shadowOf(editor).nextStartedActivityForResult
        assertEquals(PhotoAlbumSelectActivity::class.java.name, toPicker.intent.component!!.className)
        shadowOf(editor).receiveResult(toPicker.intent, Activity.RESULT_OK, Intent().putExtra("imageResponseInfo", arrayOf(picture("you.png"))))
        // Waits for a second sticker instead of the default one.
        editor.awaitCutout(stickers = 2)
        assertEquals(2, editor.stickers.stickerCount)
    }

    @Test
    fun backWithUnsavedChangesAsksAndContinueStaysWhileLeaveCloses() {
        val editor = openEditor(picture("me.png"))
        editor.awaitCutout()
        // Back after a cutout must attach exactly one ExitDialog.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        AppHost.idle()
        val exit = editor.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        // sure keeps editing: the dialog closes and the editor stays open.
        exit.dialog!!.findViewById<View>(R.id.sure)!!.performClick()
        AppHost.idle()
        assertFalse(editor.isFinishing)
        assertFalse(editor.showing(ExitDialog::class.java))

        // iv_back leads to the same dialog as the back key; its cancel button then leaves and the
        // editor finishes.
        editor.findViewById<View>(R.id.iv_back)!!.performClick()
        AppHost.idle()
        exit.dialog!!.findViewById<View>(R.id.cancel)!!.performClick()
        assertTrue(editor.isFinishing)
    }

    @Test
    fun saveWritesCurtainAndPortraitToTheGalleryAndTheResultScreenCanKeepEditing() {
        val editor = openEditor(picture("me.png"))
        editor.awaitCutout()
        // The center is read before saving and used as a pixel position in the saved picture,
        // which holds because the saved width must equal the sticker view's width.
        val center = editor.stickers.selectedSticker!!.mappedCenter
        editor.findViewById<View>(R.id.save_cutout)!!.performClick()
        repeat(10) { AppHost.idle() }
        val toResult = shadowOf(editor).nextStartedActivityForResult
        assertEquals(PictureResultActivity::class.java.name, toResult.intent.component!!.className)
        // The editor gives PictureResultActivity the saved picture's Uri under pictureUri,
        // readable through the content resolver.
        val uri = toResult.intent.getParcelableExtra<Uri>("pictureUri")!!
        val saved = BitmapFactory.decodeStream(editor.contentResolver.openInputStream(uri))
        assertEquals(editor.stickers.width, saved.width)
        // A red byte near 0x80 at the portrait's center shows the portrait was drawn into the
        // saved picture, and that pixel must differ from the one at 2,2.
        assertTrue((saved.getPixel(center.x.toInt(), center.y.toInt()) shr 16) and 0xFF in 0x70..0x90)
        assertNotEquals(saved.getPixel(2, 2), saved.getPixel(center.x.toInt(), center.y.toInt()))

        // The result screen is built from the same intent and must show the saved picture.
        val result = Robolectric.buildActivity(PictureResultActivity::class.java, toResult.intent).setup().get()
        repeat(20) { AppHost.idle() }
        assertNotNull(result.findViewById<ImageView>(R.id.cutout_result)!!.drawable)
        // continue_editing returns result code 2000 with nextAction 1; when that is passed back,
        // the editor must stay open.
        result.findViewById<View>(R.id.continue_editing)!!.performClick()
        assertEquals(2000, shadowOf(result).resultCode)
        assertEquals(1, shadowOf(result).resultIntent.getIntExtra("nextAction", 0))
        shadowOf(editor).receiveResult(toResult.intent, 2000, shadowOf(result).resultIntent)
        assertFalse(editor.isFinishing)
    }
}
