/*
 * Serves the home-screen entries by index from the TestTopics arrays. It picks the Arabic arrays
 * when Settings.CurrentLanguage equals "ar", ignoring case, and the English ones otherwise,
 * including when the language is null. One shared instance is kept in a static field, created
 * lazily by getInstance or replaced by setInstance.
 */
package com.telvoto.prideria;

import android.Base.Settings.Settings;

import java.io.Serializable;

public class TopicList implements Serializable {

	private static final long serialVersionUID = 1L;

	public static TopicList SharedInstance = null;
	
	String mSampleTopicText = "Topic text goes here.";

	/**
	 * The field initializer is always overwritten here, so the instance built by getInstance
	 * carries null text.
	 */
	public TopicList(String sampleText) {
		mSampleTopicText = sampleText;
	}

	public static TopicList getInstance() {
		if (SharedInstance == null) {
			SharedInstance = new TopicList(null);
		}

		return SharedInstance;
	}
	
	public static void setInstance(TopicList tlist){
		SharedInstance = tlist;
	}

	public int getNumTopics() {
		return TestTopics.Titles_ar.length;
	}

	public String getTopicTitle(int index) {
		String Title = null;
		
		if(Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0){
			
			if (index < TestTopics.Titles_ar.length) {
				Title = TestTopics.Titles_ar[index];
			}
			
		}else{
			if (index < TestTopics.Titles_en.length) {
				Title = TestTopics.Titles_en[index];
			}
		}
		
		return Title;
	}

	/**
	 * Bounds come from the title arrays, which match the image arrays in length, so index 6
	 * returns 0; index must not be negative.
	 */
	public int getTopicImage(int index) {
		int resid = 0;
		
		if(Settings.CurrentLanguage != null && Settings.CurrentLanguage.compareToIgnoreCase("ar") == 0){

			if (index < TestTopics.Titles_ar.length) {
				resid = TestTopics.ImageIds_ar[index];
			}
							
		}else{
			if (index < TestTopics.Titles_en.length) {
				resid = TestTopics.ImageIds_en[index];
			}			
		}
		
		return resid;
	}

	public String getTopicText(int index) {
		if (index >= TestTopics.Titles_ar.length)
			return null;

		return mSampleTopicText;
	}	
}
