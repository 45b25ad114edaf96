/*
 * Holds an advertisement's serial, version and photo bytes. The photo array is stored and returned
 * as the same reference, not copied.
 */
package com.telvoto.prideria;

public class Ads_Class 
{
private String Serial;
private String Version;
private byte[] Photo;

public Ads_Class()
{	
}
public Ads_Class(String Serial,String Version,byte[] Photo)
{
	this.Serial = Serial;
	this.Version = Version;
	this.Photo = Photo;
}

public String getSerial(){
	
    return Serial;  
}   

public void setSerial(String Serial){
	
	this.Serial=Serial;  
} 

public String getVersion(){
	
    return Version;  
}   

public void setVersion(String Version){
	
	this.Version=Version;  
}

public byte[] getPhoto(){
	
    return Photo;  
}   

public void setPhoto(byte[] Photo){
	
	this.Photo=Photo;  
}
}
