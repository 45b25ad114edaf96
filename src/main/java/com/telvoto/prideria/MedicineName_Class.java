/*
 * Holds five strings for one entry: serial, version, name, Name_ar and quantity. In this package
 * it carries both medicine rows and scan-and-send rows, and the second kind always has quantity
 * "1". All values are kept exactly as given, with no checks or conversion.
 */
package com.telvoto.prideria;

public class MedicineName_Class {
    private  String Serial;
    private  String Version;
    private  String Name;
    private  String Name_ar;
    private  String Quantity;
    /**
     * Leaves every field null until the setters are called.
     */
    public MedicineName_Class() {
    }
    /**
     * Stores the arguments without validation. Quantity stays a string, even when it holds a
     * number.
     */
    public MedicineName_Class(String Serial, String Version, String Name, String Name_ar, String Quantity) {
        this.Serial = Serial;
        this.Version = Version;
        this.Name = Name;
        this.Name_ar = Name_ar;
        this.Quantity = Quantity;
    }
    public String getSerial() {
        return Serial;
    }
    public void setSerial(String Serial) {
        this.Serial = Serial;
    }
    /**
     * Returns the text as stored, for example "1" for scan-and-send rows.
     */
    public String getQuantity() {
        return Quantity;
    }
    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }
    public String getName() {
        return Name;
    }
    public void setName(String Name) {
        this.Name = Name;
    }
    public String getName_ar() {
        return Name_ar;
    }
    public void setName_ar(String Name_ar) {
        this.Name_ar = Name_ar;
    }
    public String getVersion() {
        return Version;
    }
    public void setVersion(String Version) {
        this.Version = Version;
    }
}
