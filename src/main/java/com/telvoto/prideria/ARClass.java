/*
 * Holds an array of AR URLs together with the activity they belong to, through plain getters and
 * setters.
 */
package com.telvoto.prideria;

import android.app.Activity;

public class ARClass 
{
	private String[] _Url;
	private Activity _activty;
	public void SetARUrl(String[] url)
	{
		_Url=url;
	}
	public String[] getARURL()
	{
		return _Url;
	}
	public void setARActivity(Activity activity)
	{
		_activty=activity;
	}
	public Activity GetArActivity()
	{
		return _activty;
	}
	public ARClass()
	{
		
	}
	/**
	 * Accepts only a MainActivity, though the setter takes any Activity.
	 */
	public ARClass(String[] url,MainActivity activity)
	{
		_Url=url;
		_activty=activity;
	}
}
