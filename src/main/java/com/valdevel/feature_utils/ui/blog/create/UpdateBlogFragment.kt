/*
 * Edits an existing blog post. onStart reads a blog stored as JSON in the default preferences
 * under "UPDATE_BLOG" and parses it into `blog`. onInitViews subscribes to the category list and
 * starts CallCategoryTask; when categories arrive, handleCategory fills the spinner and prefills
 * title, article, category, tags, thumbnail and status from `blog`. Saving validates every field,
 * collects the chip texts as tags, runs UpdateBlogTask and watches detailLiveData. A successful
 * save sets `dirty`, so navigating back then reports a result under CREATE_BLOG.
 */
package com.valdevel.feature_utils.ui.blog.create

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.view.get
import androidx.lifecycle.Observer
import app.constants.ApiEndpoints
import app.files.isImageUrl
import app.files.requestStoragePermissions
import app.prefs.PreferenceHelper
import app.ui.safeClick
import blog.tasks.CallCategoryTask
import blog.tasks.UpdateBlogTask
import com.valdevel.component_base_feature.BaseAppFragment
import app.resources4.EmptyState
import app.resources4.ErrorState
import com.valdevel.component_base_feature.FragmentAutoClearedValueBinding
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.R
import com.valdevel.feature_utils.databinding.FragmentCreateBlogBinding
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import com.google.android.material.chip.Chip
import org.koin.androidx.viewmodel.ext.android.viewModel
import svg.ImageLoader

open class UpdateBlogFragment : BaseAppFragment() {

	private val binding: FragmentCreateBlogBinding by FragmentAutoClearedValueBinding(
		FragmentCreateBlogBinding::bind
	)

	private val viewModel: BlogViewModel by viewModel()

	/**
	 * Holds either the blog's existing thumbnail or a newly picked file path; saveBlog requires it
	 * to be non-empty before passing it on with !!.
	 */
	private var thumbnailPath: String? = null
	/**
	 * Set in onStart; stays null when the preference is missing or parsing fails, in which case
	 * handleCategory leaves the screen.
	 */
	private var blog: BlogDomainDao? = null
	/**
	 * Becomes true only after a successful update; it decides whether navigateBack sets a result
	 * and whether onSheetHidden and the toolbar image leave the screen.
	 */
	private var dirty = false

	override fun getLayoutId(): Int {
		return R.layout.fragment_create_blog
	}

	override fun onInitialize() {

	}

	override fun onLoadData() {

	}

	override fun onInitViews() {
		observeAndLoad()
	}

	override fun setupListeners() {
		binding.addTagLayout.setOnClickListener {
			it.safeClick {
				// An empty tag input shows the mandatory error; otherwise the text becomes a chip
				// and the input is cleared by addTag.
				if (TextUtils.isEmpty(binding.tagInput.text)) {
					binding.tagLabel.error = getString(R.string.mandatory)
				} else {
					binding.tagLabel.error = null
					addTag(binding.tagInput.text.toString())
				}
			}
		}

		binding.attachmentImage.setOnClickListener {
			it.safeClick {
				showMediaViewer(
					thumbnailPath,
					thumbnailPath,
					1,
					{
						// When requestStoragePermissions returns false, the picker is opened later
						// from onRequestPermissionsResult instead.
						if (requestStoragePermissions()) {
							requireContext() // throws if the fragment is detached
							pickImageFile(true)
						}
					},
					{},
					null
				)
			}
		}

		binding.saveButton.setOnClickListener {
			it.safeClick {
				// A published post saves at once; an unpublished one first needs a non-cancelable
				// yes/no confirmation.
				if (binding.statusSwitch.isChecked) {
					saveBlog()
				} else {
					val spinner = AlertDialog.Builder(requireContext())
					val message = getString(R.string.unpublish_question)
					spinner.setMessage(message)
					spinner.setCancelable(false)
					spinner.setPositiveButton(getString(R.string.yes)) { dialogInterface, i ->
						saveBlog()
						spinner.create().dismiss()
					}
					spinner.setNegativeButton(getString(R.string.no)) { dialogInterface, i ->
						spinner.create().dismiss()
					}
					val dialog = spinner.create()
					dialog.setCanceledOnTouchOutside(false)
					dialog.show()
				}
			}
		}

		getImageView().setOnClickListener {
			it.safeClick {
				// After a successful save this leaves with a result; before it, only the activity
				// UI is reset.
				if (dirty) {
					navigateBack()
				} else {
					resetActivityUi()
				}
			}
		}
	}

	override fun onStart() {
		super.onStart()
		showActionBarTitle(getString(R.string.update_blog))

		val itemJson = PreferenceHelper.getDefaultString("UPDATE_BLOG")

		// When parsing throws, `blog` stays null and the category handler later navigates back.
		if (itemJson != null) {
			try {
				blog = ValdevelApp.gson.fromJson(itemJson, BlogDomainDao::class.java)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		} else {
			// Calls the base implementation directly, bypassing this class's override, so no
			// result is set.
			super.navigateBack()
		}
	}

	override fun onDestroyView() {
		// Resolves the lazily created view model before the view goes away
		viewModel
		super.onDestroyView()
	}

	override fun onFileReady(filePath: String?) {
		// The path is stored even when it is not an image URL, and it then passes the non-empty
		// check in saveBlog; only image URLs clear the error and refresh the preview.
		thumbnailPath = filePath

		if (filePath.isImageUrl()) {
			binding.attachmentLabel.error = null
			ImageLoader.loadImage(
				context,
				thumbnailPath,
				null,
				true,
				binding.attachmentImage,
				R.drawable.img_add_dash,
				R.drawable.img_add_dash
			)
		}
	}

	override fun navigateBack() {
		if (dirty) {
			// Both the result key and value are CREATE_BLOG.
			setResult(CREATE_BLOG, CREATE_BLOG)
		}
		super.navigateBack()
	}

	override fun onSheetHidden() {
		if (dirty) {
			navigateBack()
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(
			requestCode,
			permissions,
			grantResults
		)

		// The picker is retried only when no permission was denied; an empty grantResults also
		// counts as zero denials, which is why requestStoragePermissions is checked again.
		if (requestCode == 124) {
			val resultLength = grantResults.count { it != PackageManager.PERMISSION_GRANTED }

			if (resultLength == 0) {
				if (requestStoragePermissions()) {
					requireContext() // throws if the fragment is detached
					pickImageFile(true)
				}
			}
		}
	}

	/**
	 * Each tag is a chip with a close icon that removes it from the group; duplicate texts are not
	 * filtered.
	 */
	private fun addTag(tag: String) {
		binding.tagLabel.error = null

		val chip = Chip(requireContext())
		chip.apply {
			text = tag
			isCloseIconVisible = true
			setChipIconTintResource(R.color.white_4)
			isClickable = true
			isCheckable = false
			isCheckedIconVisible = false
			binding.tagGroup.addView(chip)
			setOnCloseIconClickListener {
				binding.tagGroup.removeView(chip)
			}
		}

		binding.tagInput.setText(null)
	}

	private fun saveBlog() {
		val mandatory = getString(R.string.mandatory)

		// Every check runs before giving up, so all missing fields show their errors together.
		var isValid = true
		binding.titleLabel.error = null
		if (TextUtils.isEmpty(binding.titleInput.text)) {
			binding.titleLabel.error = mandatory
			isValid = false
		}

		binding.articleLabel.error = null
		if (TextUtils.isEmpty(binding.articleInput.text)) {
			binding.articleLabel.error = mandatory
			isValid = false
		}

		binding.categoryLabel.error = null
		// This only checks that the spinner has items, not which one is chosen.
		if ((binding.categorySpinner.adapter?.count ?: 0) == 0) {
			binding.categoryLabel.error = mandatory
			isValid = false
		}

		binding.tagLabel.error = null
		if (binding.tagGroup.childCount == 0) {
			binding.tagLabel.error = mandatory
			isValid = false
		}

		binding.attachmentLabel.error = null
		if (TextUtils.isEmpty(thumbnailPath)) {
			binding.attachmentLabel.error = mandatory
			isValid = false
		}

		if (isValid) {
			val tags = ArrayList<String>()
			for (index in 0 until binding.tagGroup.childCount) {
				when (val chipWidget = binding.tagGroup[index]) {
					is Chip -> {
						// Spaces become hyphens, so "new post" is sent as "new-post"; children
						// that are not chips are skipped.
						chipWidget.text?.let { it ->
							tags.add(it.toString().replace(" ", "-"))
						}
					}
				}
			}

			val status = if (binding.statusSwitch.isChecked) ApiEndpoints.STATUS_PUBLISH else ApiEndpoints.STATUS_UNPUBLISH

			// Success marks the screen dirty and leaves with a result; an error or empty state
			// offers a retry that runs saveBlog again, revalidating the form.
			viewModel.detailLiveData.observe(
				this,
				Observer { viewState ->
					when (viewState) {
						is LoadingState -> showNoticeView()
						is SuccessState -> {
							hideNoticeView()
							dirty = true
							navigateBack()
						}

						is ErrorState -> {
							hideNoticeView()
							showErrorWithRetry(viewState.error, { saveBlog() })
						}

						is EmptyState -> {
							hideNoticeView()
							showNoConnectionSheet { saveBlog() }
						}
					}
				}
			)

			viewModel.executeUseCase {
				// The category is sent as the spinner position, so it relies on the spinner order
				// matching the categories list.
				UpdateBlogTask(
					viewModel,
					blog!!.id,
					binding.categorySpinner.selectedItemPosition,
					binding.titleInput.text.toString(),
					binding.articleInput.text.toString(),
					tags,
					status,
					thumbnailPath!!
				).execute()
			}
		}
	}

	private fun handleCategory(viewState: ViewState<List<BlogCategoryDomainDao>>) {
		when (viewState) {
			is LoadingState -> showNoticeView()
			is SuccessState -> {
				hideNoticeView()
				val categories = viewModel.categories
				// Names are concatenated with "", so a null name shows as "null".
				val spinnerItems = Array(categories.size) { "" }
				for (i in categories.indices) {
					spinnerItems[i] = "" + categories[i].name
				}

				val arrayAdapter = ArrayAdapter(
					requireContext(),
					android.R.layout.simple_spinner_item,
					spinnerItems
				)
				arrayAdapter.setDropDownViewResource((android.R.layout.simple_spinner_dropdown_item))
				binding.categorySpinner.apply {
					adapter = arrayAdapter
				}

				// Prefills the form from the parsed blog; indexOfLast returns -1 when no category
				// id matches, which leaves the spinner's default selection.
				blog?.run {
					binding.titleInput.setText(title)
					binding.articleInput.setText(content)
					categories.indexOfLast {
						it.id == blogCategoryId
					}.takeIf {
						it > -1
					}?.let {
						binding.categorySpinner.setSelection(it)
					}

					tags.forEach {
						addTag(it)
					}

					// The qualified receiver assigns the fragment's field from the blog's own
					// thumbnailPath.
					this@UpdateBlogFragment.thumbnailPath = thumbnailPath
					ImageLoader.loadImage(
						context,
						this@UpdateBlogFragment.thumbnailPath,
						null,
						true,
						binding.attachmentImage,
						R.drawable.img_add_dash,
						R.drawable.img_add_dash
					)

					// The switch is on only for STATUS_PUBLISH; the status controls are revealed
					// only here, in update mode.
					binding.statusSwitch.isChecked = status == ApiEndpoints.STATUS_PUBLISH
					binding.statusView.visibility = View.VISIBLE
					binding.statusLayout.visibility = View.VISIBLE
					binding.saveButton.text = getString(R.string.update)

				} ?: run {
					// Without a blog there is nothing to edit, so the screen closes without a
					// result.
					super.navigateBack()
				}
			}

			is ErrorState -> {
				hideNoticeView()
				showErrorWithRetry(viewState.error, { observeAndLoad() })
			}

			is EmptyState -> {
				hideNoticeView()
				showNoConnectionSheet { observeAndLoad() }
			}
		}
	}

	private fun observeAndLoad() {
		// Clearing earlier observers first means repeated calls from the retry handlers leave
		// exactly one handleCategory observer.
		viewModel.categoriesLiveData.removeObservers(this)
		viewModel.categoriesLiveData.observe(
			this,
			Observer(::handleCategory)
		)
		viewModel.executeUseCase { CallCategoryTask(viewModel).execute() }
	}

	companion object {
		const val CREATE_BLOG = "CREATE_BLOG"
	}
}
