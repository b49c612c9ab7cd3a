/*
 * Shows a feedback screen for one order, built in onViewCreated from a FeedbackDto read as JSON
 * from the fragment arguments or saved state. The dislike and like icons each carry a
 * FeedbackChoiceListener that reveals the comment area and calls updateFeedbackList. That method
 * refills visibleFeedbacks from the model's negative or positive list, swaps the two icon tints
 * and refreshes the predefined comments RecyclerView. When the DTO has items, a second
 * RecyclerView lists them for rating through RateProductsAdapter, together with the order uid.
 */
package com.dravirel.getgoodys.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.base.adapters.feedback.PredefinedCommentsAdapter
import com.dravirel.getgoodys.base.adapters.feedback.products.RateProductsAdapter
import com.dravirel.getgoodys.base.data.ServicesRepository
import com.dravirel.getgoodys.pojos.FeedbackDto
import com.dravirel.getgoodys.pojos.PredefinedFeedback
import com.dravirel.getgoodys.pojos.services.ServiceObject
import com.dravirel.getgoodys.screens.PredefinedFeedbackClickListener
import com.dravirel.getgoodys.screens.ScreenType
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson

class FeedbackFragment : MainFragment(ScreenType.FEEDBACK) {

  companion object {
    /**
     * Clears and refills visibleFeedbacks in place, so any holder of that same list reference sees
     * the new entries. The chosen icon gets secondaryTextColor and the other gets darker_gray.
     * Needs the fragment's view to exist, since requireView throws otherwise.
     */
    fun updateFeedbackList(feedbackFragment: FeedbackFragment, isPositive: Boolean) {
      feedbackFragment.visibleFeedbacks.clear()
      if (isPositive) {
        feedbackFragment.visibleFeedbacks.addAll(
          feedbackFragment.model.positiveFeedbackList
        )

        feedbackFragment.requireView().findViewById<ImageView>(R.id.imageViewStoreLike)
          .setColorFilter(feedbackFragment.requireContext().getColor(R.color.secondaryTextColor))
        feedbackFragment.requireView().findViewById<ImageView>(R.id.imageViewStoreDislike)
          .setColorFilter(feedbackFragment.requireContext().getColor(R.color.darker_gray))
      } else {
        feedbackFragment.visibleFeedbacks.addAll(
          feedbackFragment.model.negativeFeedbackList
        )

        feedbackFragment.requireView().findViewById<ImageView>(R.id.imageViewStoreLike)
          .setColorFilter(feedbackFragment.requireContext().getColor(R.color.darker_gray))
        feedbackFragment.requireView().findViewById<ImageView>(R.id.imageViewStoreDislike)
          .setColorFilter(feedbackFragment.requireContext().getColor(R.color.secondaryTextColor))
      }

      // The adapter is null when both feedback lists were empty at setup, because none is attached
      // then; the safe call makes this a no-op.
      feedbackFragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewPredefinedComments)
        .adapter?.notifyDataSetChanged()
    }
  }

  /**
   * Holds the last view enlarged by the select lambda in onViewCreated; selecting a different view
   * shrinks this one back first.
   */
  var selectedView: View? = null
  var pendingComments: MutableList<String> = mutableListOf()
  /**
   * Its contents are replaced by updateFeedbackList on each like or dislike tap.
   */
  var visibleFeedbacks: MutableList<PredefinedFeedback> = mutableListOf()
  /**
   * Declared lateinit, so it is read only after the isInitialized check in onSaveInstanceState.
   */
  private lateinit var orderUid: String

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.feedback_fragment, container, false)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Skipping the key when the property is unset avoids the UninitializedPropertyAccessException
    // that reading a lateinit property would throw.
    if (::orderUid.isInitialized) {
      outState.run {
        putString("orderUid", orderUid)
      }
    }
  }

  /**
   * Loaded on first access rather than at construction, then reused for every later access.
   */
  val shakeAnimation by lazy { AnimationUtils.loadAnimation(getHostContext(), R.anim.shake) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (shouldSkipViewSetup()) return

    // Arguments take precedence over saved state; if neither holds the key, all setup below is
    // skipped and the layout stays as inflated.
    val feedbackOrderItem =
      arguments?.getString("feedbackDto") ?: savedInstanceState?.getString("feedbackDto")

    feedbackOrderItem?.let {
      val feedbackDto = Gson().fromJson(
        it,
        FeedbackDto::class.java
      )

      // Enlarges a view to 1.5 times its size around its centre in 100 ms, and fillAfter keeps it
      // enlarged after the animation ends. For example, tapping A then B shrinks A from 1.5 back
      // to 1 while B grows.
      val selectView: ((View) -> Unit) = { view ->
        selectedView?.let { if (it != view) playShrinkAnimation(it) }

        val scaleAnimation = ScaleAnimation(
          1f, 1.5f, 1f, 1.5f,
          ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
          ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
          duration = 100
          fillAfter = true
        }
        view.startAnimation(scaleAnimation)
        selectedView = view
      }


      // Dislike maps to choice 0 and like to choice 1, which FeedbackChoiceListener turns into the
      // negative or positive list.
      requireView().findViewById<ImageView>(R.id.imageViewStoreDislike)
        .setOnClickListener(FeedbackChoiceListener(0, this))

      requireView().findViewById<ImageView>(R.id.imageViewStoreLike)
        .setOnClickListener(FeedbackChoiceListener(1, this))

      // The predefined comments list is set up when either the negative or the positive list has
      // entries, since the like button shows the positive list.
      val feedbacks = model.negativeFeedbackList

      if (feedbacks.isNotEmpty() || model.positiveFeedbackList.isNotEmpty()) {

        val predefinedCommentsViewAdapter = PredefinedCommentsAdapter(requireContext()).apply {
          feedbackItemClick = PredefinedFeedbackClickListener(
            this@FeedbackFragment
          )
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewPredefinedComments).apply {
          layoutManager =
            FlexboxLayoutManager(this@FeedbackFragment.context, FlexDirection.ROW)
          adapter = predefinedCommentsViewAdapter
        }

      } else {

        // With no predefined comments, the list is hidden and the text field gets a prompt hint
        // and a grey rounded background. The header and comments blocks also turn white.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPredefinedComments)
          .visibility = View.GONE
        requireView().findViewById<EditText>(R.id.editTextStoreComments)
          .hint = getString(R.string.please_enter_some_comments)
        requireView().findViewById<EditText>(R.id.editTextStoreComments)
          .background = requireContext().getDrawable(R.drawable.rounded_corners_grey)
        requireView().findViewById<RelativeLayout>(R.id.storeFeedbackHeader)
          .setBackgroundColor(requireContext().getColor(R.color.white))
        requireView().findViewById<LinearLayout>(R.id.storeComments)
          .setBackgroundColor(requireContext().getColor(R.color.white))
      }

      val serviceObjectItem: ServiceObject? =
        ServicesRepository.getInstance().servicesById[feedbackDto.storeId]

      // let's set the UI
      requireView().findViewById<RelativeLayout>(R.id.storeFeedbackLayout).visibility = View.VISIBLE

      requireView().findViewById<TextView>(R.id.feedbackTitle).text =
        resources.getString(R.string.how_was_the_service)

      // Null and empty items are treated alike: the product heading and rating list are hidden,
      // and the header's background drawable is replaced by plain white.
      if (feedbackDto.items.isNullOrEmpty()) {
        requireView().findViewById<TextView>(R.id.feedbackProducts).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRateProducts).visibility = View.GONE

        requireView().findViewById<RelativeLayout>(R.id.storeFeedbackHeader).background = null
        requireView().findViewById<RelativeLayout>(R.id.storeFeedbackHeader)
          .setBackgroundColor(requireContext().getColor(R.color.white))

      } else {

        requireView().findViewById<TextView>(R.id.feedbackProducts).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRateProducts).apply {
          visibility = View.VISIBLE
          layoutManager = LinearLayoutManager(this@FeedbackFragment.context)
          // The non-null assertion holds because this branch runs only when items was neither null
          // nor empty.
          adapter =
            RateProductsAdapter(
              requireContext(),
              feedbackDto.items!!,
              feedbackDto.orderUid
            )
        }
      }
    }
  }

  /**
   * Reverses the select animation, scaling from 1.5 back to 1 around the centre in 100 ms;
   * fillAfter keeps the view at normal size afterwards.
   */
  private fun playShrinkAnimation(view: View) {

    val scaleAnimation = ScaleAnimation(
      1.5f, 1f, 1.5f, 1f,
      ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
      ScaleAnimation.RELATIVE_TO_SELF, 0.5f
    ).apply {
      duration = 100
      fillAfter = true
    }
    view.startAnimation(scaleAnimation)
  }

  /**
   * Holds a choice code fixed at construction: 0 reveals storeComments and loads the negative
   * list, and 1 does the same with the positive list.
   */
  private class FeedbackChoiceListener(
    private val feedbackChoice: Int,
    private val feedbackFragment: FeedbackFragment
  ) : View.OnClickListener {
    override fun onClick(view: View) {
      when (feedbackChoice) {
        0 -> {
          feedbackFragment.requireView().findViewById<LinearLayout>(R.id.storeComments)
            .visibility = View.VISIBLE
          updateFeedbackList(feedbackFragment, false)
        }
        1 -> {
          feedbackFragment.requireView().findViewById<LinearLayout>(R.id.storeComments)
            .visibility = View.VISIBLE
          updateFeedbackList(feedbackFragment, true)
        }
        else -> {
          throw NullPointerException()
        }
      }
    }
  }

  /**
   * Fixed label for this screen, separate from the ScreenType passed to MainFragment.
   */
  override val label: String
    get() {
      return "Feedback"
    }
}
