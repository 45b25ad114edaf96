/*
 * Holds one set of contact details, all as strings, with a getter and setter for each field;
 * ContactUsDataLoade builds these from the service's JSON.
 */
package com.telvoto.prideria;

public class ContactUs_class {

	private String Mobile;
	private String Facebook;
	private String Email;
	private String instagram;
	private String Website;
	private String Youtube;
	private String Twitter;
	
	/**
	 * Leaves every field null until it is set.
	 */
	public ContactUs_class() {
		
	}
	/**
	 * The parameter order is Email, Facebook, Mobile, Twitter, Website, instagram, Youtube, which
	 * differs from the field order; ContactUsDataLoade passes its values in this parameter order.
	 */
	public ContactUs_class( String Email,String Facebook, String Mobile, String Twitter,String Website, String instagram, String Youtube)
	{
	
		this.Mobile= Mobile;
		this.Facebook=Facebook;
		this.Email=Email;
		
		this.instagram=instagram;
		this.Website=Website;
		this.Youtube = Youtube;
		this.Twitter=Twitter;


	}
	
	
	
	
	
	 public String getEmail() {
	        return Email;
	    }

	    public void setEmail(String Email) {
	        this.Email = Email;
	    }
	    public String getTwitter() {
	        return Twitter;
	    }

	    public void setTwitter(String Twitter) {
	        this.Twitter = Twitter;
	    }

	    public String getFacebook() {
	        return Facebook;
	    }

	    public void setFacebook(String Facebook) {
	        this.Facebook = Facebook;
	    }

	    public String getMobile() {
	        return Mobile;
	    }

	    public void setMobile(String Mobile) {
	        this.Mobile = Mobile;
	    }

	    public String getWebsite() {
	        return Website;
	    }

	    public void setWebsite(String Website) {
	        this.Website = Website;
	    }
	    public String getYoutube() {
	        return Youtube;
	    }

	    public void setYoutube(String Youtube) {
	        this.Youtube = Youtube;
	    }

	    
	    
	    public String getinstagram() {
	        return instagram;
	    }
	    public void setinstagram(String instagram) {
	        this.instagram = instagram;
	    }

	    

}
