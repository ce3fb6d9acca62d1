/*
 * Screen that collects photos in a three-column grid and returns them through setResult under
 * CAMERA_EXPERT_RESULT to the screen that opened it. Whenever the view model's attachment list is
 * empty at grid build time, it gets an empty-path entry, and the save button counts that entry as
 * index 0. New shots come back through onFileReady, which replaces a selected photo or appends
 * one, and each change rebuilds the grid. On save, a single photo is returned as its own path,
 * while more photos are drawn into a PDF whose file path is returned.
 */
package com.valdevel.component_base_feature.cameraExpert

import android.content.pm.PackageManager
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.GridLayoutManager
import app.area.AreaUtils
import app.resources4.ErrorStringResources
import camera.CreatePdfWithImagesTask
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.component_base_feature.R
import com.valdevel.component_base_feature.databinding.FragmentCameraExpertBinding
import com.valdevel.core.ValdevelApp
import app.files.DateUtils
import app.files.FileUtils
import app.files.StringResources
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewutil.DensityUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat

class CameraExpertFragment : BaseAppFragment(),
    CameraExpertAdapter.CameraExpertListener {
    private val viewModel by viewModel<CameraExpertViewModel>()
    /**
     * Width budget in pixels for the grid; onStart replaces it with the screen width minus 48 dp.
     */
    private var imageSize: Int = 100
    private val binding by FragmentAutoClearedValueBinding(FragmentCameraExpertBinding::bind)
    override fun onInitialize() {
        //DO NOT START BINDING HERE, BINDING MAY BE NULL
    }

    override fun onInitViews() {
        //LAZY INITIALIZATION, DO NOT USE findViewById() HERE
    }

    override fun setupListeners() {
        binding.btnSave.setOnClickListener{
            if(it.context!=null){
                ValdevelApp.hideKeyboard(it)
            }
            // With the placeholder at index 0, size 1 means no photo; size 2 means one photo,
            // which is returned as its path without building a PDF.
            if(viewModel.getAttachments().size<=1){
                showMessage(getString(ErrorStringResources.please_select_image))
            }else{
                if(viewModel.getAttachments().size==2){
                    this.setResult(viewModel.getAttachments()[1], CAMERA_EXPERT_RESULT)
                    this.navigateBack()
                    return@setOnClickListener
                }
                val sdf = SimpleDateFormat(DateUtils.DEFAULT_DATE_FORMAT, DateUtils.indonesianLocale)
                val currentTimestamp = System.currentTimeMillis()
                val fileName = "FILE_$currentTimestamp" + PDF_EXT
                val appName = ValdevelApp.applicationInstance.getString(StringResources.app_name)

                // On API 30 and above the folder is an app-named one under public Downloads; below
                // that it is an app-named folder at the external storage root.
                val file: File = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()+ "/" + appName)
                } else {
                    File(Environment.getExternalStorageDirectory().toString() + "/" + appName)
                }

                if (!file.exists()) {
                    file.mkdirs()
                }

                val path = file.absolutePath + "/" + fileName


                val memoryStream = FileOutputStream(path)
                // Create a PdfDocument
                val pdfDocument = PdfDocument()
                // Every entry goes to the PDF task, the placeholder included; runBlocking holds
                // this click handler until the task finishes, and only then is the document
                // written to the path and closed.
                val images = viewModel.getAttachments()
                val creator = CreatePdfWithImagesTask(images, pdfDocument)
                runBlocking { creator.run() }
                pdfDocument.writeTo(memoryStream)
                pdfDocument.close()

                // A PDF over the limit is deleted, and instead of a result the message shows the
                // maximum size in MB from AreaUtils.
                val isSelectedSize = FileUtils.isFileWithinSizeLimit(path)
                if(isSelectedSize){
                    this.setResult(path, CAMERA_EXPERT_RESULT)
                    this.navigateBack()
                }else{
                    try {
                        val fdelete = File(path)
                        if (fdelete.exists()) {
                            fdelete.delete()
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    val filesSize: Int = AreaUtils.getMaxFileSizeMb()
                    showMessage(getString(ErrorStringResources.file_to_big, "" + filesSize))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_camera_expert
    }

    override fun onLoadData() {
        //COLLECT VIEW MODEL OBSERVER LOAD DATA HERE
    }
    override fun onStart() {
        super.onStart()
        // Empty title, with BaseActivity.MODE_BLACK passed as the back icon resource.
        showActionBarTitle(this, "", null, BaseActivity.MODE_BLACK)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Example: if the screen is 1080 px wide and dpToPx(48) gives 144 px, imageSize is 936 and
        // each grid cell gets 312 px.
        val maxW = displayMetrics.widthPixels - DensityUtils.dpToPx(48)
        imageSize = maxW
        setupGrid()
    }

    private fun setupGrid() {
        val layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding.rvImg.layoutManager = layoutManager
        val adapter = CameraExpertAdapter(this, imageSize / 3)
        binding.rvImg.adapter = adapter
        // Adds the placeholder that the save button's size checks count on.
        if(viewModel.getAttachments().size==0){
            viewModel.addAttachment("")
        }
        // The list is cleared with null, resubmitted and then fully redrawn, so edits made in
        // place to the attachment list show up.
        adapter.submitList(null)
        adapter.submitList(viewModel.getAttachments())
        adapter.notifyDataSetChanged()
    }

    override fun onPhotoClick(position: Int, path: String) {
        viewModel.selectedPosition.value = position
        // The first callback opens the camera again after the tapped position was stored above;
        // the second passes null to updateAttachment and rebuilds the grid.
        this.showMediaViewer(path, path, 1,{
            openCamera()
        },{
            viewModel.updateAttachment(null)
            setupGrid()
        }, null)
    }


    private fun openCamera(){
        // Continues only when requestStoragePermissions returns true; request code 124 below calls
        // this method again once every permission is granted.
        if(FileUtils.requestStoragePermissions(this)){
            // Throws IllegalStateException if the fragment is not attached to a context.
            requireContext()
            if(activity is BaseAppActivity){
                // The activity's sheet; the shot comes back to onFileReady.
                pickImageFile(true)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Grants are checked by counting denials, so an empty grantResults array also counts
            // as granted.
            127 ->
                if (grantResults.count { it != PackageManager.PERMISSION_GRANTED } == 0) {
                    startDownload(null, null)
                }
            124 ->
                if (grantResults.count { it != PackageManager.PERMISSION_GRANTED } == 0) {
                    openCamera()
                }
        }
    }
    override fun onFileReady(uri: String?) {
        if(uri!=null && !TextUtils.isEmpty(uri)){
            // A position above 0 replaces the photo at that position; 0 and -1 append a new one
            // instead.
            var selectedPosition = viewModel.selectedPositionData.value ?: -1
            if (selectedPosition > 0) {
                viewModel.updateAttachment(uri)
            } else {
                viewModel.addAttachment(uri)
            }
            viewModel.selectedPosition.value = -1
            setupGrid()

        }
    }
    override fun onPhotoRemove(position: Int) {
        val vm = viewModel
        if (position != -1) {
            if (position < vm.getAttachments().size) {
                vm.selectedPosition.value = position
                // Removes straight from the LiveData's list; -1 or an out-of-range position only
                // rebuilds the grid.
                vm.attachments.value!!.removeAt(position)
                vm.selectedPosition.value = -1//reset
            }
        }
        setupGrid()
    }

    override fun onAddPhoto() {
        viewModel.selectedPosition.value = -1
        if(viewModel.attachmentsData.value==null){
            openCamera()
        }else{
            // With the placeholder counted, 10 entries still allow one more shot, while 11
            // entries, which is 10 photos, show the limit message.
            if( (viewModel.attachmentsData.value as ArrayList<*>).size < 11){
                openCamera()
            }else{
                showMessage(getString(ErrorStringResources.camera_max_item))
            }
        }
    }

    companion object {
        const val CAMERA_EXPERT_RESULT = "CAMERA_EXPERT_RESULT"
        const val PDF_EXT = ".pdf"
    }
}
