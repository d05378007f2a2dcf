/*
 * Collects identity-document fields read by the BlinkID and MRTD recognizers into plain strings,
 * plus a Base64 copy of the document image. Every field starts as an empty string. One group of
 * setters fills a field only while it is still empty, so the first non-empty value wins; the
 * remaining setters always overwrite. Each init overload assigns its recognizer's values directly,
 * bypassing the empty check, and leaves fields that its result type does not supply untouched.
 */
package com.telrotra.android.data.entity.userID;

import android.util.Base64;

import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer;
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer;
import com.microblink.entities.recognizers.blinkid.mrtd.MrtdRecognizer;

public class UserLicense {

  private String issuer;
  private String dateOfIssue;
  private String dateOfExpiry;
  private String documentNumber;
  private String personalIdNumber;
  private String firstName, lastName;
  private String dateOfBirth;
  private String nationality;
  private String gender;
  private String restrictions;
  private String endorsements;
  private String vehicleClass;
  private String address;
  private String documentImage;

  /**
   * Empty strings rather than null let the isEmpty() guards in the setters run on a fresh object
   * without dereferencing null.
   */
  public UserLicense(){
    firstName = "";
    lastName = "";
    dateOfBirth = "";
    dateOfExpiry = "";
    dateOfIssue = "";
    issuer = "";
    documentNumber = "";
    personalIdNumber = "";
    restrictions = "";
    endorsements = "";
    vehicleClass = "";
    nationality = "";
    gender = "";
    documentImage = "";
    address = "";
  }

  /**
   * Set-once: after any non-empty value, including one written by init, later calls are ignored.
   */
  public void setDateOfBirth(String dateOfBirth) {
    if(this.dateOfBirth.isEmpty()) this.dateOfBirth =  dateOfBirth;
  }

  public void setDateOfExpiry(String dateOfExpiry) {
    if(this.dateOfExpiry.isEmpty()) this.dateOfExpiry = dateOfExpiry;
  }

  public void setDateOfIssue(String dateOfIssue) {
    if(this.dateOfIssue.isEmpty()) this.dateOfIssue = dateOfIssue;
  }

  public void setIssuer(String issuer) {
    if(this.issuer.isEmpty()) this.issuer = issuer;
  }

  public void setDocumentNumber(String documentNumber) {
    if(this.documentNumber.isEmpty()) this.documentNumber = documentNumber;
  }

  /**
   * This setter overwrites unconditionally, as do the restrictions, endorsements, vehicle-class
   * and name setters.
   */
  public void setPersonalIdNumber(String personalIdNumber) {

    this.personalIdNumber = personalIdNumber;
  }

  public void setRestrictions(String restrictions) {

    this.restrictions = restrictions;
  }

  public void setEndorsements(String endorsements) {

    this.endorsements = endorsements;
  }

  public void setVehicleClass(String vehicleClass) {

    this.vehicleClass = vehicleClass;
  }

  public void setNationality(String nationality) {

    if(this.nationality.isEmpty()) this.nationality = nationality;
  }

  public void setGender(String gender) {

    if(this.gender.isEmpty()) this.gender = gender;
  }

  public void setFirstName(String firstName) {

    this.firstName = firstName;
  }

  public void setLastName(String lastName) {

    this.lastName = lastName;
  }

  /**
   * Base64.DEFAULT wraps its output with line breaks, so the stored string contains newlines.
   */
  public void setDocumentImage(byte[] image){
    this.documentImage = Base64.encodeToString(image, Base64.DEFAULT);
  }

  public String getDocumentImage(){
    return this.documentImage;
  }

  /**
   * Direct assignment replaces earlier values, even in fields the set-once setters protect; issuer
   * and nationality are left as they were.
   */
  public void init(BlinkIdCombinedRecognizer.Result result){
    dateOfBirth = result.getDateOfBirth().getStringResult();
    dateOfExpiry = result.getDateOfExpiry().getStringResult();
    dateOfIssue = result.getDateOfIssue().getStringResult();
    firstName = result.getFirstName();
    lastName = result.getLastName();
    documentNumber = result.getDocumentNumber();
    gender = result.getSex();
    address = result.getAddress();
  }

  /**
   * Takes issuer from the issuing authority but leaves gender and nationality unchanged.
   */
  public void init(BlinkIdRecognizer.Result result){
    address = result.getAddress();
    dateOfBirth = result.getDateOfBirth().getStringResult();
    dateOfExpiry = result.getDateOfExpiry().getStringResult();
    dateOfIssue = result.getDateOfIssue().getStringResult();
    documentNumber = result.getDocumentNumber();
    firstName = result.getFirstName();
    lastName = result.getLastName();
    issuer = result.getIssuingAuthority();
  }

  /**
   * Reads every value from the MRZ result and takes dates as their original strings, not the
   * formatted results used by the other overloads; names, address and issue date stay unchanged.
   */
  public void init(MrtdRecognizer.Result result){
    dateOfBirth = result.getMrzResult().getDateOfBirth().getOriginalDateString();
    dateOfExpiry = result.getMrzResult().getDateOfExpiry().getOriginalDateString();
    documentNumber = result.getMrzResult().getDocumentNumber();
    gender = result.getMrzResult().getGender();
    issuer = result.getMrzResult().getIssuer();
    nationality = result.getMrzResult().getNationality();
  }
}
