/*
 * Drives the feedback screen from home and checks what it sends to the test backend. Both tests
 * reach the screen through open() and rate rows by setting their RatingBar views. The first test
 * checks that a send needs all three ratings and that each answer carries its own question. The
 * second checks that a recycled row shows its own stars, and that a send to a stopped backend ends
 * with the offline toast and no thank-you dialog.
 */
package com.telvoto.prideria;

import static org.junit.Assert.assertEquals;

import android.os.Build;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FeedbackTest extends AppTest {

	/** Opens the feedback screen from home, once its three questions are listed. */
	private FeedbackActivity open() {
		MainActivity home = startHome();
		home.findViewById(R.id.AR_button).performClick();
		FeedbackActivity feedback = next(home, FeedbackActivity.class);
		ListView questions = feedback.findViewById(R.id.feedback_mainList);
		// The count of three is waited for because rate() looks rows up in the list, and that only
		// works once they exist.
		waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 3);
		return feedback;
	}

	@Test
	public void everyQuestionMustBeRatedAndEachRatingReachesItsOwnQuestion() {
		FeedbackActivity feedback = open();
		ListView questions = feedback.findViewById(R.id.feedback_mainList);

		// Only rows 0 and 2 are rated here. Row 1 left unrated must block the send, so the backend
		// still holds zero answers.
		rate(questions, 0, 5);
		rate(questions, 2, 1);
		feedback.findViewById(R.id.button_submit).performClick();
		assertEquals(feedback.getString(R.string.Msg_emptyfeedback), popup());
		assertEquals(0, backend.feedback.size());

		rate(questions, 1, 3);
		type(feedback, R.id.txt_suggestions_message, "Open on Fridays, please");
		feedback.findViewById(R.id.button_submit).performClick();
		// Four answers are expected: one per rated question, plus one whose Question field holds
		// the suggestion text.
		waitFor(() -> backend.feedback.size() == 4);
		// Answers are keyed by question text, so the check does not depend on the order in which
		// they arrive.
		Map<String, String> ratings = new HashMap<String, String>();
		for (JsonObject answer : backend.feedback) {
			ratings.put(answer.get("Question").getAsString(), answer.get("ratingSerial").getAsString());
			assertEquals(Build.MODEL, answer.get("MobileModel").getAsString());
			assertEquals(Build.BRAND, answer.get("MobileBrand").getAsString());
		}
		assertEquals("3bdfab77-01c8-4dfb-8115-0a6bf8bed16e", ratings.get("How helpful was our pharmacist?"));
		assertEquals("9b9cf473-3e3d-486b-bf52-e6169208ab31", ratings.get("How fast was your order ready?"));
		assertEquals("1ce77843-7873-4bef-917f-a0415debb4f2", ratings.get("How do you rate this app?"));
		assertEquals("9b30d208-5d11-47b8-b692-df32e0a661b6", ratings.get("Open on Fridays, please"));
		assertEquals(feedback.getString(R.string.Msg_feedback), popup());
	}

	@Test
	public void aReusedRowShowsItsOwnStarsAndAFailedSendIsNotThanked() {
		FeedbackActivity feedback = open();
		ListView questions = feedback.findViewById(R.id.feedback_mainList);
		rate(questions, 0, 5);
		rate(questions, 1, 3);
		rate(questions, 2, 1);
		// Row 0's view is handed back as convertView for row 1. The bar must be reset to row 1's 3
		// stars rather than keep row 0's 5.
		android.view.View reused = questions.getAdapter().getView(1, row(questions, 0), questions);
		assertEquals(3f, ((RatingBar) reused.findViewById(R.id.ratingBar2)).getRating(), 0f);

		backend.stop();
		feedback.findViewById(R.id.button_submit).performClick();
		waitFor(() -> feedback.getString(R.string.NoInterNetConnnectionDetialMessage).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		org.junit.Assert.assertFalse(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	private static void rate(ListView questions, int row, int stars) {
		((RatingBar) row(questions, row).findViewById(R.id.ratingBar2)).setRating(stars);
	}
}
