/*
 * Builds the screen for composing a blog post: it loads categories into a spinner, lets the user
 * add removable tag chips and attach an image, then validates and submits the form. When the views
 * are initialized it starts observing the view model's category state and launches the
 * category-loading task, and each state either toggles the notice view, fills the spinner or
 * offers a retry. The chosen image path arrives through onFileReady once storage permission
 * passes, either right away or from the permission result callback. Saving runs validateAndSubmit,
 * which flags every empty field and, only when all checks pass, observes the detail state and runs
 * the create task.
 */
package com.valdevel.feature_utils.ui.blog.create

import android.support.v4.media.SelectionLog
import android.text.TextUtils
import android.widget.ArrayAdapter
import androidx.core.view.get
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_utils.R
import com.valdevel.feature_utils.databinding.FragmentCreateBlogBinding
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import com.google.android.material.chip.Chip
import app.files.isImageUrl
import app.files.requestStoragePermissions
import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import blog.tasks.CallCategoryTask
import blog.tasks.CreateBlogTask
import db.DetailObserver
import db.RetryAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import svg.ImageLoader

open class CreateBlogFragment : BaseAppFragment() {

    private val viewModelDelegate: BlogViewModel by viewModel()
    private val binding by FragmentAutoClearedValueBinding(FragmentCreateBlogBinding::bind)
    /**
     * Holds the last path given to onFileReady, even one that is not an image URL; validation
     * checks only that it is non-empty, and submission uses it with a non-null assertion that is
     * reached only after that check.
     */
    private var imagePath: String? = null
    /**
     * When true, the close icon and the back press both go through navigateBack, which then sets a
     * result; when false, the close icon resets the activity UI and a back press does nothing
     * here.
     */
    internal var hasPendingSave = false

    override fun getLayoutId(): Int = R.layout.fragment_create_blog
    internal val viewModel: BlogViewModel get() = viewModelDelegate

    override fun onInitialize() {
        if (requireArguments().containsKey(getString(R.string.pass_id))) {
            val id = requireArguments().getInt(getString(R.string.pass_id),-1)
        }
    }

    override fun onInitViews() {
        observeViewModel()
    }

    override fun setupObservers() {}

    private fun observeViewModel() {
        // Each state drives the screen: loading shows the notice view, success fills the spinner,
        // error shows the error with a retry, and empty shows the no-connection sheet with a
        // retry.
        viewModel.categoriesLiveData.observe(this) { state ->
            when (state) {
                is LoadingState -> {
                    showNoticeView()
                }
                is SuccessState -> {
                    hideNoticeView()
                    val list = viewModel.categories
                    // Spinner labels are read from viewModel.categories, not from the state, so
                    // that list must already be filled when SuccessState arrives; for example,
                    // three categories give positions 0 to 2, and the selected position is later
                    // passed unchanged to CreateBlogTask.
                    val spinner = Array(list.size) { list[it].name.toString() }
                    val arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, spinner)
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.categorySpinner.adapter = arrayAdapter
                }
                is ErrorState -> {
                    hideNoticeView()
                    showErrorWithRetry(state.error, RetryAction(this@CreateBlogFragment))
                }
                is EmptyState -> {
                    hideNoticeView()
                    showNoConnectionSheet(RetryAction(this))
                }
            }
        }
        // Starts the category load through the view model's executeUseCase; its outcome returns
        // through the categoriesLiveData observer above.
        viewModel.executeUseCase { CallCategoryTask(viewModel).execute() }
    }

    override fun setupListeners() {
        binding.addTagLayout.setOnClickListener { view ->
            // common click handling shared by every button of the screen
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp.instance, view)
            }
            // An empty tag input only puts the mandatory error on the tag label, and no chip is
            // added.
            if (TextUtils.isEmpty(binding.tagInput.text)) {
                binding.tagLabel.error = getString(R.string.mandatory)
            } else {
                binding.tagLabel.error = null
                val tagText = binding.tagInput.text.toString()
                binding.tagLabel.error = null
                // Each tag becomes a closable, non-checkable chip whose text is read back at
                // submit time, so closing a chip also drops that tag from the submission.
                val chip = Chip(requireContext()).apply {
                    text = tagText
                    isCloseIconVisible = true
                    setChipIconTintResource(R.color.white_4)
                    isClickable = true
                    isCheckable = false
                    isCheckedIconVisible = false
                }
                binding.tagGroup.addView(chip)
                chip.setOnCloseIconClickListener {
                    binding.tagGroup.removeView(chip)
                }
                // Clearing the input lets the next tag be typed at once; duplicates are not
                // checked, so the same text can become several chips.
                binding.tagInput.text = null
            }
        }

        binding.attachmentImage.setOnClickListener { view ->
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp.instance, view)
            }
            // Opens the media viewer on the current image path; its first callback starts the
            // permission check that leads to picking a file.
            showMediaViewer(
                imagePath,
                imagePath,
                1,
                {
                    requestPermissions()
                },
                {},
                null
            )
        }

        // ➜ When the save button is pressed, validate the inputs
        binding.saveButton.setOnClickListener { view ->
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp.instance, view)
            }
            validateAndSubmit(this@CreateBlogFragment)
        }

        imageView.setOnClickListener { view ->
            if (view.context != null) {
                SelectionLog.logSelection(view, ValdevelApp.instance, view)
            }
            if (hasPendingSave) {
                navigateBack()
            } else {
                resetActivityUi()
            }
        }
    }

    private fun requestPermissions() {
        // If permission is not granted yet, picking waits for onRequestPermissionsResult, which
        // repeats this check before opening the picker.
        if (!requestStoragePermissions(this)) return
        requireContext()
        pickImageFile(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 124 is the storage permission request
        if (requestCode == 124) {
            var deniedCount = 0
            // Any non-zero grant result counts as a denial, since Android reports a granted
            // permission as 0; for example, results [0, -1] give one denial, so no picker opens.
            for (result in grantResults) {
                if (result != 0) {
                    deniedCount++
                }
            }
            // The picker opens only when nothing was denied and the permission check now passes.
            if (deniedCount == 0 && requestStoragePermissions(this)) {
                requireContext()
                pickImageFile(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBarTitle(getString(R.string.create_blog), null, BaseActivity.MODE_BLACK)
    }

    override fun onFileReady(filePath: String?) {
        // The path is stored before the image check, so a non-image path still passes the
        // attachment validation while the preview and the error label stay unchanged.
        this.imagePath = filePath
        if (isImageUrl(filePath)) {
            binding.attachmentLabel.error = null
            ImageLoader.loadImage(
                context,
                this.imagePath,
                null,
                true,
                binding.attachmentImage,
                R.drawable.img_add_dash,
                R.drawable.img_add_dash
            )
        }
    }

    override fun navigateBack() {
        if (hasPendingSave) {
            // The result is set before the base navigation runs.
            setResult("CREATE_BLOG", "CREATE_BLOG")
        }
        super.navigateBack()
    }

    override fun onBackPressed() {
        if (hasPendingSave) {
            navigateBack()
        }
    }

    override fun onDestroyView() {
        // resolves the lazy view model
        viewModel
        super.onDestroyView()
    }

    companion object {
        fun validateAndSubmit(fragment: CreateBlogFragment) {
            // All five checks run even after one fails, so every empty field shows its error at
            // once; each label's error is cleared first, so a field that has been filled loses its
            // old error.
            var isValid = true
            val errorMsg = fragment.getString(R.string.mandatory)

            // Title
            fragment.binding.titleLabel.error = null
            if (TextUtils.isEmpty(fragment.binding.titleInput.text)) {
                fragment.binding.titleLabel.error = errorMsg
                isValid = false
            }

            // Description
            fragment.binding.articleLabel.error = null
            if (TextUtils.isEmpty(fragment.binding.articleInput.text)) {
                fragment.binding.articleLabel.error = errorMsg
                isValid = false
            }

            // Category Spinner
            fragment.binding.categoryLabel.error = null
            // This reads the adapter's item count, not the selected position, so the check passes
            // whenever at least one category is loaded and fails when the spinner has no adapter
            // or an empty one.
            val selectedCategoryPosition = fragment.binding.categorySpinner.adapter?.count ?: 0
            if (selectedCategoryPosition <= 0) {
                fragment.binding.categoryLabel.error = errorMsg
                isValid = false
            }

            // Tags
            fragment.binding.tagLabel.error = null
            if (fragment.binding.tagGroup.childCount == 0) {
                fragment.binding.tagLabel.error = errorMsg
                isValid = false
            }

            // Attachment
            fragment.binding.attachmentLabel.error = null
            if (TextUtils.isEmpty(fragment.imagePath)) {
                fragment.binding.attachmentLabel.error = errorMsg
                isValid = false
            }

            // If valid, proceed with submission
            if (isValid) {
                val tempList = ArrayList<String>()
                val childCount = fragment.binding.tagGroup.childCount
                for (chipNumber in 0 until childCount) {
                    // Children that are not chips are skipped, and spaces in chip text become
                    // hyphens; for example, "android dev" is sent as "android-dev".
                    val chip: Chip? = fragment.binding.tagGroup[chipNumber] as? Chip
                    if (chip != null) {
                        chip.text?.toString()?.let {
                            tempList.add(it.replace(" ", "-", false))
                        }
                    }
                }
                // A new DetailObserver is attached on each successful validation, before the
                // create task runs.
                fragment.viewModel.detailLiveData.observe(fragment, DetailObserver(fragment))
                fragment.viewModel.executeUseCase {
                    // The spinner's selected index, not a category id, is passed along with the
                    // title, the article text, the tag list and the image path.
                    CreateBlogTask(
                        fragment.viewModel,
                        fragment.binding.categorySpinner.selectedItemPosition,
                        fragment.binding.titleInput.text.toString(),
                        fragment.binding.articleInput.text.toString(),
                        tempList,
                        fragment.imagePath!!
                    ).execute()
                }
            }
        }
    }
}
