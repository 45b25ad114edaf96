/*
 * Holds one branch's data and reports isSection false, so the popup adapter draws it as a
 * selectable row rather than a header. Text comes in English and Arabic pairs, alongside location
 * strings, size and region serials with lookup values, a distance and a badge list. The four
 * constructors each fill a different subset of fields, and fields that are not passed stay null
 * until a setter is called. All values are stored as given, without parsing or checks.
 */
package com.telvoto.prideria;

import java.util.List;

public class Branches_class implements Item{

	
	/******* Branch Basic Info ********/
	private String Serial;
	private String Version;
	private String Name;
	private String Name_ar;
	private String Description;
	private String Description_ar;
	private String Address;
	private String Address_ar;
	private String Phone;
	
	/******* Branch Spetial Info ********/
	
	private String FulLocation;
	/**
	 * Coordinates are kept as strings, exactly as supplied.
	 */
	private String LocationLatitude;
	private String LocationLongitude;
	private String BranchSizeSerial;
	/**
	 * The popup hides the size badge when this is empty and otherwise builds the badge image file
	 * name from it.
	 */
	private String BranchSizeSerial_LookupData;
	private String RegionsSerial;
	private String RegionsSerial_LookupData;
	/**
	 * Set only by the constructors that take a distance, or by setDistance.
	 */
	private String Distance;
	
	/******* Branch Related Badges *********/
	
	private List<String> Badges;
	
	
	
    /**
     * Leaves every field null; setters fill it in afterwards.
     */
    public Branches_class()
    {}
	@Override
	public boolean isSection() {
		// Always false here, which tells the adapter to cast this item to Branches_class.
		return false;
	}
	
	

	
	
	/**
	 * Seventeen arguments ending in Distance, leaving Badges null. A literal null as the last
	 * argument is ambiguous with the Badges overload and needs a cast.
	 */
	public Branches_class(String Serial, String Version, String Name,
			String Name_ar, String Description, String Description_ar,
			String Address, String Address_ar, String BranchSizeSerial,
			String BranchSizeSerial_LookupData,String FulLocation,String LocationLatitude,String LocationLongitude,String Phone,String RegionsSerial,String RegionsSerial_LookupData,String Distance) {
		super();
		this.Serial = Serial;
		this.Version = Version;
		this.Name = Name;
		this.Name_ar = Name_ar;
		this.Description = Description;
		this.Description_ar = Description_ar;
		this.Address = Address;
		this.Address_ar = Address_ar;
		this.Phone = Phone;
		
		this.FulLocation = FulLocation;
		this.LocationLatitude = LocationLatitude;
		this.LocationLongitude = LocationLongitude;
		this.BranchSizeSerial = BranchSizeSerial;
		this.BranchSizeSerial_LookupData = BranchSizeSerial_LookupData;
		this.RegionsSerial = RegionsSerial;
		this.RegionsSerial_LookupData = RegionsSerial_LookupData;
		
		this.Distance = Distance;
	}




	/**
	 * Same order as the Distance overload, but ends in a badge list, so Distance stays null.
	 */
	public Branches_class(String Serial, String Version, String Name,
			String Name_ar, String Description, String Description_ar,
			String Address, String Address_ar, String BranchSizeSerial,
			String BranchSizeSerial_LookupData,String FulLocation,String LocationLatitude,String LocationLongitude,String Phone,String RegionsSerial,String RegionsSerial_LookupData,List<String> Badges) {
		super();
		this.Serial = Serial;
		this.Version = Version;
		this.Name = Name;
		this.Name_ar = Name_ar;
		this.Description = Description;
		this.Description_ar = Description_ar;
		this.Address = Address;
		this.Address_ar = Address_ar;
		this.Phone = Phone;
		
		this.FulLocation = FulLocation;
		this.LocationLatitude = LocationLatitude;
		this.LocationLongitude = LocationLongitude;
		this.BranchSizeSerial = BranchSizeSerial;
		this.BranchSizeSerial_LookupData = BranchSizeSerial_LookupData;
		this.RegionsSerial = RegionsSerial;
		this.RegionsSerial_LookupData = RegionsSerial_LookupData;
		
		this.Badges = Badges;
	}
	/**
	 * Sixteen arguments; both Distance and Badges stay null.
	 */
	public Branches_class(String Serial, String Version, String Name,
			String Name_ar, String Description, String Description_ar,
			String Address, String Address_ar, String BranchSizeSerial,
			String BranchSizeSerial_LookupData,String FulLocation,String LocationLatitude,String LocationLongitude,String Phone,String RegionsSerial,String RegionsSerial_LookupData) {
		super();
		this.Serial = Serial;
		this.Version = Version;
		this.Name = Name;
		this.Name_ar = Name_ar;
		this.Description = Description;
		this.Description_ar = Description_ar;
		this.Address = Address;
		this.Address_ar = Address_ar;
		this.Phone = Phone;
		
		this.FulLocation = FulLocation;
		this.LocationLatitude = LocationLatitude;
		this.LocationLongitude = LocationLongitude;
		this.BranchSizeSerial = BranchSizeSerial;
		this.BranchSizeSerial_LookupData = BranchSizeSerial_LookupData;
		this.RegionsSerial = RegionsSerial;
		this.RegionsSerial_LookupData = RegionsSerial_LookupData;
	}

	
	
	
	/**
	 * A different argument order with no Version or Arabic fields, so getVersion, getName_ar,
	 * getDescription_ar and getAddress_ar return null for objects built this way.
	 */
	public Branches_class(String Serial, String Name,
			String Description, String Address, String Phone, String Distance,String FulLocation,String LocationLatitude,String LocationLongitude, String BranchSizeSerial,
			String BranchSizeSerial_LookupData,String RegionsSerial,String RegionsSerial_LookupData,List<String> Badges) {
		super();
		this.Serial = Serial;
		this.Name = Name;
		this.Description = Description;
		this.Address = Address;
		this.Phone = Phone;

		this.Distance = Distance;
		this.FulLocation = FulLocation;
		this.LocationLatitude = LocationLatitude;
		this.LocationLongitude = LocationLongitude;
		
		this.BranchSizeSerial = BranchSizeSerial;
		this.BranchSizeSerial_LookupData = BranchSizeSerial_LookupData;
		this.RegionsSerial = RegionsSerial;
		this.RegionsSerial_LookupData = RegionsSerial_LookupData;
		
		this.Badges = Badges;
	}
	public String getSerial() {
		return Serial;
	}
	public void setSerial(String serial) {
		Serial = serial;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	
	public String getDistance() {
		return Distance;
	}
	
	
	public void setDistance(String distance) {
		Distance = distance;
	}
	

	

	public String getFulLocation() {
		return FulLocation;
	}
	public void setFulLocation(String fulLocation) {
		FulLocation = fulLocation;
	}
	public String getLocationLatitude() {
		return LocationLatitude;
	}
	public void setLocationLatitude(String locationLatitude) {
		LocationLatitude = locationLatitude;
	}
	public String getLocationLongitude() {
		return LocationLongitude;
	}
	public void setLocationLongitude(String locationLongitude) {
		LocationLongitude = locationLongitude;
	}
	public String getBranchSizeSerial() {
		return BranchSizeSerial;
	}
	public void setBranchSizeSerial(String branchSizeSerial) {
		BranchSizeSerial = branchSizeSerial;
	}
	/**
	 * Read by the popup for the empty check and to build the badge URL.
	 */
	public String getBranchSizeSerial_LookupData() {
		return BranchSizeSerial_LookupData;
	}
	public void setBranchSizeSerial_LookupData(String branchSizeSerial_LookupData) {
		BranchSizeSerial_LookupData = branchSizeSerial_LookupData;
	}
	public String getRegionsSerial() {
		return RegionsSerial;
	}
	public void setRegionsSerial(String regionsSerial) {
		RegionsSerial = regionsSerial;
	}
	public String getRegionsSerial_LookupData() {
		return RegionsSerial_LookupData;
	}
	public void setRegionsSerial_LookupData(String regionsSerial_LookupData) {
		RegionsSerial_LookupData = regionsSerial_LookupData;
	}
	
	
	/**
	 * Returns the stored list reference itself, so changes to it are seen by every holder of that
	 * list.
	 */
	public List<String> getBadges() {
		return Badges;
	}

	public void setBadges(List<String> badges) {
		Badges = badges;
	}
	
	
	
	/**
	 * The popup shows this instead of Name when the language is "ar".
	 */
	public String getName_ar() {
		return Name_ar;
	}
	public void setName_ar(String name_ar) {
		Name_ar = name_ar;
	}
	public String getDescription_ar() {
		return Description_ar;
	}
	public void setDescription_ar(String description_ar) {
		Description_ar = description_ar;
	}
	public String getAddress_ar() {
		return Address_ar;
	}
	public void setAddress_ar(String address_ar) {
		Address_ar = address_ar;
	}
	
}
