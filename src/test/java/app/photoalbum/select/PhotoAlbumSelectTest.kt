/*
 * Exercises PhotoAlbumSelectActivity, the picture picker, against real files written under
 * external storage and the MediaStoreStandIn content provider registered as media. openPicker
 * builds the picker with a RequestSelectPicData in its intent and pumps the looper until the grid
 * is filled, and shownNames reads the file names back from the grid's adapter. A single pick goes
 * through PhotoAlbumPreviewActivity, whose result the picker passes on, while multi mode returns
 * the checked pictures directly. Either way the result intent carries an array of FileInfoDTO
 * under the key named in the request. One test checks StorageUtils.openFileStream against a
 * documents provider that refuses every query.
 */
package app.photoalbum.select

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.media.StorageUtils
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.os.Environment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonImageListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvavo.core.component.RequestSelectPicData
import com.obvavo.core.data.FileInfoDTO
import com.obvavo.core.data.ImageFileSelectInfo
import com.passyear.bigbeetg.R
import host.AppHost
import mediastore.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoAlbumSelectTest {
    /**
     * Set by openPicker; tests that read results or started activities use it after that call.
     */
    private lateinit var picker: PhotoAlbumSelectActivity

    /**
     * Writes the same PNG bytes under each name in DCIM and makes each later name one minute
     * older, so argument order is newest-first order; the third name, for example, gets
     * 1_700_000_000_000 − 2 × 60_000 = 1_699_999_880_000.
     */
    private fun addPictures(vararg names: String) {
        val pictures = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        // The bytes come from a classpath test resource; the !! fails the test at once if it is
        // missing.
        val png = javaClass.getResourceAsStream("/gateway/curtains/sky.png")!!.readBytes()
        for ((age, name) in names.withIndex()) {
            File(pictures, name).apply { writeBytes(png); setLastModified(1_700_000_000_000L - age * 60_000L) }
        }
    }

    /**
     * The default request names ImageResponseInfo as the result key; granted = false leaves
     * READ_MEDIA_IMAGES unheld, so the picker's permission dialog appears.
     */
    private fun openPicker(request: RequestSelectPicData = RequestSelectPicData("ImageResponseInfo"), granted: Boolean = true): RecyclerView {
        // Registers MediaStoreStandIn under the media authority so the picker's queries reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val app = RuntimeEnvironment.getApplication()
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val intent = Intent(app, PhotoAlbumSelectActivity::class.java).putExtra("RequestSelectPicData", request)
        picker = Robolectric.buildActivity(PhotoAlbumSelectActivity::class.java, intent).setup().get()
        // Several looper passes let loading that posts further work finish before the grid is
        // read.
        repeat(20) { AppHost.idle() }
        // The cast to ButtonImageListBinding reaches its RecyclerView and fails if the picker uses
        // another binding.
        return (picker.binding as ButtonImageListBinding).recyclerView
    }

    /**
     * Maps each adapter item, in adapter order, to its file name; an item that is not an
     * ImageFileSelectInfo fails with a cast error.
     */
    private fun shownNames(grid: RecyclerView) =
        (grid.adapter as BaseQuickAdapter<*, *>).data.map { (it as ImageFileSelectInfo).fileInfoDTO.name }

    /** The storage documents provider refusing every folder it is asked for, as for another app's folder. */
    class RefusingDocuments : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query throws SecurityException naming the requested uri, whatever projection or
         * selection is passed; the other operations do nothing.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? =
            throw SecurityException("no access to $uri")
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aPictureInAnotherAppsFolderThatIsRefusedIsNotRead() {
        // Registered under the external storage documents authority so any query the code makes
        // there is refused.
        Robolectric.setupContentProvider(RefusingDocuments::class.java, "com.android.externalstorage.documents")
        val path = "${Environment.getExternalStorageDirectory()}/Android/data/com.other.app/files/photo.png"
        // A path under another app's Android/data folder must yield null from openFileStream; an
        // exception escaping would fail the test.
        assertNull(StorageUtils.openFileStream(RuntimeEnvironment.getApplication(), path))
    }

    @Test
    fun thePickerShowsTheDevicesPicturesNewestFirstInThreeColumns() {
        addPictures("newer.png", "older.png")
        // A non-image file in the same folder must not appear in the grid.
        File(Environment.getExternalStorageDirectory(), "DCIM/notes.txt").writeText("not a picture")
        val grid = openPicker()
        // newer.png was given the newer timestamp, so it leads.
        assertEquals(listOf("newer.png", "older.png"), shownNames(grid))
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun withoutTheStoragePermissionThePickerAsksForItAndShowsThePicturesOnceGranted() {
        addPictures("beach.png")
        val grid = openPicker(granted = false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The expected message is the clear_request_permission_hint format filled with the storage
        // and albums strings.
        val hint = picker.getString(R.string.clear_request_permission_hint, picker.getString(R.string.andf_storage), picker.getString(R.string.andf_albums))
        assertEquals(hint, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        // After the positive button, the picker must ask for exactly READ_MEDIA_IMAGES.
        val asked = shadowOf(picker).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        // The grant is recorded before the result is delivered, so a re-check inside the result
        // handler sees it.
        shadowOf(picker.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        repeat(20) { AppHost.idle() }
        // The grid obtained before the grant is read again, so the result must fill this same
        // grid.
        assertEquals(listOf("beach.png"), shownNames(grid))
    }

    @Test
    fun withoutPicturesTheGridIsEmpty() {
        // With no files written, the adapter holds no items.
        assertEquals(emptyList<String>(), shownNames(openPicker()))
    }

    @Test
    fun aTappedPictureIsPreviewedAndItsOkReturnsItThroughThePickerToTheCaller() {
        addPictures("beach.png")
        // With the default request, tapping the first cell starts PhotoAlbumPreviewActivity for a
        // result instead of returning at once.
        openPicker().getChildAt(0).performClick()
        val toPreview = shadowOf(picker).nextStartedActivityForResult
        assertEquals(PhotoAlbumPreviewActivity::class.java.name, toPreview.intent.component!!.className)
        // The started activity is not run automatically, so the preview is built by hand from the
        // recorded intent.
        val preview = Robolectric.buildActivity(PhotoAlbumPreviewActivity::class.java, toPreview.intent).setup().get()
        repeat(20) { AppHost.idle() }
        assertNotNull(preview.findViewById<ImageView>(R.id.preview_picture)!!.drawable)
        val toolbar = preview.findViewById<View>(R.id.toolbar)!!
        // Tapping the picture toggles the toolbar: hidden after the first tap, shown again after
        // the second.
        preview.findViewById<View>(R.id.preview_picture)!!.performClick()
        assertFalse(toolbar.isShown)
        preview.findViewById<View>(R.id.preview_picture)!!.performClick()
        assertTrue(toolbar.isShown)
        preview.findViewById<View>(R.id.btn_ok)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)

        // receiveResult feeds the preview's result back to the picker, which must then set its own
        // RESULT_OK and finish.
        shadowOf(picker).receiveResult(toPreview.intent, Activity.RESULT_OK, shadowOf(preview).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The picks come back as an array of FileInfoDTO under the request's key,
        // ImageResponseInfo here.
        val returned = shadowOf(picker).resultIntent.getSerializableExtra("ImageResponseInfo") as Array<*>
        assertEquals("beach.png", (returned.single() as FileInfoDTO).name)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun previewBackReturnsNothing() {
        addPictures("beach.png")
        openPicker().getChildAt(0).performClick()
        val toPreview = shadowOf(picker).nextStartedActivityForResult
        val preview = Robolectric.buildActivity(PhotoAlbumPreviewActivity::class.java, toPreview.intent).setup().get()
        // Back on the preview cancels and finishes it without involving the picker.
        preview.findViewById<View>(R.id.iv_back)!!.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).resultCode)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun inMultiModeTheCheckBoxesSelectAndOkReturnsTheSelection() {
        addPictures("a.png", "b.png", "c.png")
        // With needPreview off and multiMode on, the cells' check boxes select pictures and
        // results use the key picked.
        val grid = openPicker(RequestSelectPicData("picked", needPreview = false, multiMode = true))
        val ok = picker.findViewById<TextView>(R.id.btn_ok)!!
        // OK starts disabled while nothing is selected.
        assertFalse(ok.isEnabled)
        // Sets a cell's check box directly and idles so updates posted by the selection listener
        // land.
        fun check(index: Int, on: Boolean) {
            grid.getChildAt(index).findViewById<CheckBox>(R.id.check_box)!!.isChecked = on
            AppHost.idle()
        }
        // a, b and c are newest first, so children 0, 1, 2 are a.png, b.png, c.png; checking 0, 2
        // and 1 then unchecking 1 leaves a.png and c.png, a count of 2.
        check(0, true); check(2, true); check(1, true); check(1, false)
        assertTrue(ok.isEnabled)
        assertEquals(picker.getString(R.string.select_count, 2), ok.text.toString())
        ok.performClick()
        val returned = shadowOf(picker).resultIntent.getSerializableExtra("picked") as Array<*>
        // The array holds a.png then c.png; the unchecked b.png is absent.
        assertEquals(listOf("a.png", "c.png"), returned.map { (it as FileInfoDTO).name })
    }

    @Test
    fun inMultiModeBackWithNothingSelectedCancels() {
        openPicker(RequestSelectPicData("picked", needPreview = false, multiMode = true))
        // Back with nothing selected cancels instead of returning an empty array.
        picker.findViewById<View>(R.id.iv_back)!!.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        assertTrue(picker.isFinishing)
    }
}
