/*
 * Bottom sheet that collects a like-or-dislike store rating, predefined reasons, a free-text
 * comment and per-product ratings for one order, and sends them with Api.rateOrder. onViewCreated
 * parses the order's FeedbackDto JSON and routes the two rating icons through
 * FeedbackClickListener to applyRating. It also builds the reason and product lists. applyRating
 * sets rating and swaps the reason choices, and the submit button checks them before sending. On a
 * response it hands ResponseRunnable to the UI thread, posts a RatingChangedEvent and dismisses.
 */
package com.dravirel.getgoodys.libs.alertdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.core.sheets.callbacks.PredefinedFeedbackListener
import app.common.core.sheets.callbacks.ProductRatingCallback
import app.common.core.sheets.callbacks.ResponseRunnable
import app.common.core.ui.adapters.feedback.PredefinedFeedbackAdapter
import app.common.core.ui.adapters.feedback.products.ProductRatingAdapter
import app.common.core.ui.managers.AppState
import app.common.core.ui.managers.RatingEvents
import app.common.core.utils.ToastHelper
import com.dravirel.getgoodys.R
import com.dravirel.getgoodys.api.Api
import com.dravirel.getgoodys.components.RoundedBottomSheetDialogFragment
import com.dravirel.getgoodys.pojos.FeedbackDto
import com.dravirel.getgoodys.pojos.PredefinedFeedback
import com.dravirel.getgoodys.pojos.ProductRatingParam
import com.dravirel.getgoodys.pojos.RateOrderParam
import com.dravirel.getgoodys.pojos.ResponseBean
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

class FeedbackSheet : RoundedBottomSheetDialogFragment() {
    /**
     * Null until an icon is tapped; applyRating sets 4.0 for like and 1.0 for dislike, and submit
     * refuses to send while it is null.
     */
    var rating: Double? = null
    lateinit var feedbackDto: FeedbackDto
    var predefinedAdapter: PredefinedFeedbackAdapter? = null
    /**
     * Both lists go into RateOrderParam unchanged; in this file predefinedFeedbacks is only
     * cleared in applyRating and its size read on submit.
     */
    var productRatings = mutableListOf<ProductRatingParam>()
    var predefinedFeedbacks = mutableListOf<PredefinedFeedback>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.feedback_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Saves the DTO under the same key that onViewCreated falls back to when the arguments lack
     * it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val gson = Gson()
        outState.putString("feedbackDto", gson.toJson(feedbackDto))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Arguments win over saved state; with neither, the method returns before any listener or
        // list is set up.
        val data = arguments?.getString("feedbackDto") ?: savedInstanceState?.getString("feedbackDto") ?: return
        val gson = Gson()
        // This local shadows the field, which is assigned further down; the submit lambda captures
        // the local.
        val feedbackDto = gson.fromJson(data, FeedbackDto::class.java)
        requireView().findViewById<ImageView>(R.id.imageViewStoreDislike)!!.setOnClickListener(FeedbackClickListener(0, this))
        requireView().findViewById<ImageView>(R.id.imageViewStoreLike)!!.setOnClickListener(FeedbackClickListener(1, this))
        requireView().findViewById<Button>(R.id.submitButton)!!.setOnClickListener {
            // Example: after a dislike (1.0), submitting with no reason chosen and an empty
            // comment box only shows a toast; after a like (4.0) the rating alone is enough.
            if (rating == null) {
                ToastHelper.show(getString(R.string.rate_store))
            } else if (rating == 1.0 && predefinedFeedbacks.size == 0 && requireView().findViewById<EditText>(
                    R.id.editTextStoreComments).text.isNullOrEmpty()) {
                ToastHelper.show(getString(R.string.please_enter_some_comments))
            } else {
                // The comment is read from the text box at submit time, not stored earlier.
                Api.getInstance().rateOrder(RateOrderParam(feedbackDto.orderUid, rating!!, requireView().findViewById<EditText>(R.id.editTextStoreComments).text.toString(), productRatings, predefinedFeedbacks), object: (ResponseBean) -> Unit {
                    override operator fun invoke(response: ResponseBean) {
                        // If the sheet no longer has an activity, the safe call skips the
                        // runnable.
                        activity?.runOnUiThread(ResponseRunnable(this))
                        // Lazily create the shared rating events instance
                        if (RatingEvents.instance == null) {
                            RatingEvents.instance = RatingEvents()
                        }
                        RatingEvents.instance!!
                        // Subscribers on the default EventBus receive the rating that was sent,
                        // e.g. 4.0 after a like.
                        EventBus.getDefault().post(RatingEvents.RatingChangedEvent(rating!!))
                        dismiss()
                    }
                })
            }
        }
        this.feedbackDto = feedbackDto

        // With neither reason list present, the list is hidden, predefinedAdapter stays null and
        // the comment box prompts for text, so the safe calls in applyRating do nothing.
        if (feedbackDto.negativeFeedback.isNullOrEmpty() && feedbackDto.positiveFeedback.isNullOrEmpty()) {
            val the = requireView().findViewById<RecyclerView>(R.id.recyclerViewPredefinedComments)
            the.visibility = View.GONE
            val mew = requireView().findViewById<EditText>(R.id.editTextStoreComments)
            mew.hint = getString(R.string.please_enter_some_comments)
        } else {
            predefinedAdapter = PredefinedFeedbackAdapter(context!!)
            val mew = requireView().findViewById<RecyclerView>(R.id.recyclerViewPredefinedComments)
            mew.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            val the = requireView().findViewById<RecyclerView>(R.id.recyclerViewPredefinedComments)
            the.adapter = predefinedAdapter
            predefinedAdapter!!.listener = PredefinedFeedbackListener(this)
        }

        val service = AppState.getInstance().services[feedbackDto.storeId]
        requireView().findViewById<TextView>(R.id.feedbackTitle).text = resources.getString(R.string.how_was_the_service)
        // The product section shows only for orders with items; the adapter gets the items, the
        // order uid and a ProductRatingCallback bound to this sheet.
        if (!feedbackDto.items.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.feedbackProducts).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewRateProducts).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewRateProducts).layoutManager = LinearLayoutManager(context)
            val productRatingAdapter = ProductRatingAdapter(context!!, feedbackDto.items!!, feedbackDto.orderUid)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewRateProducts).adapter = productRatingAdapter
            productRatingAdapter.productRatingCallback = ProductRatingCallback(this)
        } else {
            requireView().findViewById<TextView>(R.id.feedbackProducts).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewRateProducts).visibility = View.GONE
        }
    }

    fun applyRating(like: Boolean) {
        // Clearing first drops reasons picked under the previous choice, so switching between like
        // and dislike never carries the old reasons into the request.
        predefinedAdapter?.setItems(ArrayList())
        predefinedFeedbacks.clear()
        if (like) {
            if (!feedbackDto.positiveFeedback.isNullOrEmpty()) predefinedAdapter?.setItems(
                feedbackDto.positiveFeedback!!)
            rating = 4.0
            // Only the chosen icon keeps the secondaryColor tint, and the other's filter is
            // removed.
            requireView().findViewById<ImageView>(R.id.imageViewStoreLike).setColorFilter(context!!.getColor(
                R.color.secondaryColor))
            requireView().findViewById<ImageView>(R.id.imageViewStoreDislike).colorFilter = null
        } else {
            rating = 1.0
            if (!feedbackDto.negativeFeedback.isNullOrEmpty()) predefinedAdapter?.setItems(
                feedbackDto.negativeFeedback!!)
            requireView().findViewById<ImageView>(R.id.imageViewStoreLike).colorFilter = null
            requireView().findViewById<ImageView>(R.id.imageViewStoreDislike).setColorFilter(context!!.getColor(
                R.color.secondaryColor))
        }
        // Refreshes the list once after the item swaps above.
        predefinedAdapter?.notifyDataSetChanged()
    }
}
