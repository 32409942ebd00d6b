/*
 * Holds one user address with contact, location, identity and tax fields, moved whole through Java
 * serialization. Most accessors pass values straight through, but getTitle replaces a missing
 * title with a fixed default, and getTaxNumber and getTaxOffice never return null and strip a
 * marker string, so these getters can differ from the stored fields. Location is kept as numeric
 * ids for country, state or province, city, county and district, and as names for city, county and
 * district.
 */
package com.velberio.supplementler.network.coreapi;

import java.io.Serializable;

public class MobileUserAddress implements Serializable  {
	/**
	 * A fixed serialVersionUID keeps Java serialization compatible across compatible field
	 * changes.
	 */
	private static final long serialVersionUID = -7495897652017488812L;
    /**
     * Ids are primitive ints, so an unset id reads as 0, which callers cannot tell apart from a
     * real 0.
     */
    protected int Id;
    protected String Title;
    protected String FirstName;
    protected String LastName;
    protected String Email;
    protected String Company;
    protected int CountryId;
    protected int StateProvinceId;
    protected int CityId;
    protected String CityName;
    protected int CityCountyId;
    protected String CityCountyName;
    protected String Address1;
    protected String Address2;
    protected String ZipPostalCode;
    protected String PhoneCode;
    protected String PhoneNumber;
    protected String FaxCode;
    protected String FaxNumber;
    protected String MobilePhoneCode;
    protected String MobilePhoneNumber;
    protected String IdentificationNumber;
    protected String AddressText;

    protected String TaxNumber;

    protected String TaxOffice;
    protected String Name;
    /**
     * Boxed Boolean: getValid returns null until a value is set, so unboxing it without a check
     * throws NullPointerException.
     */
    protected Boolean IsValid;
    protected int CityCountyDistrictId;
    protected String CityCountyDistrictName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        // Returns the stored title only when it is non-null and has at least one character; null
        // and "" both yield the fixed default literal, while a title of only spaces is returned as
        // is.
        if (Title!=null&& Title.length()>0)
            return Title;
        else
            return "Adresim";
    }

    /**
     * Stores the raw value, so after setTitle(null) the field is null but getTitle still returns
     * the default.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public int getCityCountyId() {
        return CityCountyId;
    }

    public void setCityCountyId(int cityCountyId) {
        CityCountyId = cityCountyId;
    }

    public String getCityCountyName() {
        return CityCountyName;
    }

    public void setCityCountyName(String cityCountyName) {
        CityCountyName = cityCountyName;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getZipPostalCode() {
        return ZipPostalCode;
    }

    public void setZipPostalCode(String zipPostalCode) {
        ZipPostalCode = zipPostalCode;
    }

    public String getPhoneCode() {
        return PhoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        PhoneCode = phoneCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getMobilePhoneCode() {
        return MobilePhoneCode;
    }

    public void setMobilePhoneCode(String mobilePhoneCode) {
        MobilePhoneCode = mobilePhoneCode;
    }

    public String getMobilePhoneNumber() {
        return MobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        MobilePhoneNumber = mobilePhoneNumber;
    }

    public String getAddressText() {
        return AddressText;
    }

    public void setAddressText(String addressText) {
        AddressText = addressText;
    }

    public String getTaxNumber() {
        // Null gives "" rather than null; otherwise every occurrence of "(Collection)" is removed,
        // so "123(Collection)" becomes "123" and a value that is only the marker becomes "".
        if(TaxNumber!=null)
             return TaxNumber.replace("(Collection)","");
        else
            return "";
    }

    /**
     * Keeps the value unchanged, marker included, so the field may differ from what getTaxNumber
     * returns.
     */
    public void setTaxNumber(String taxNumber) {
        TaxNumber = taxNumber;
    }

    public String getTaxOffice() {
        // Same rule as getTaxNumber: null maps to "" and each "(Collection)" is removed, so
        // "Central(Collection)" gives "Central".
        if(TaxOffice!=null)
             return TaxOffice.replace("(Collection)","");
        else
            return "";
    }

    public void setTaxOffice(String taxOffice) {
        TaxOffice = taxOffice;
    }

    public int getStateProvinceId() {
        return StateProvinceId;
    }

    public void setStateProvinceId(int stateProvinceId) {
        StateProvinceId = stateProvinceId;
    }

    /**
     * The district id and the district name are set separately, and nothing here keeps them
     * consistent with each other.
     */
    public int getCityCountyDistrictId() {
        return CityCountyDistrictId;
    }

    public void setCityCountyDistrictId(int cityCountyDistrictId) {
        CityCountyDistrictId = cityCountyDistrictId;
    }

    public String getCityCountyDistrictName() {
        return CityCountyDistrictName;
    }

    public void setCityCountyDistrictName(String cityCountyDistrictName) {
        CityCountyDistrictName = cityCountyDistrictName;
    }

    public String getFaxCode() {
        return FaxCode;
    }

    public void setFaxCode(String faxCode) {
        FaxCode = faxCode;
    }

    public String getIdentificationNumber() {
        return IdentificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        IdentificationNumber = identificationNumber;
    }

    public String getFaxNumber() {
        return FaxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        FaxNumber = faxNumber;
    }

    public Boolean getValid() {
        return IsValid;
    }

    public void setValid(Boolean valid) {
        IsValid = valid;
    }
}
