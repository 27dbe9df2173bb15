/*
 * Holds the patient first page configuration as one flat, serializable object. It covers the
 * hospital's identity and contact numbers, display texts and notes, a share flag, and the nested
 * card data in entrys, news and feed. It has no logic: every member is a plain field with a getter
 * and setter. Nested objects and lists are held by reference, so whatever a caller gets back is
 * the stored instance itself.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.bean.Entrys;

import java.io.Serializable;
import java.util.List;

/**
 * 首页配置: the "data" of the patient first page, the hospital it belongs to, the texts the
 * app keeps in its preferences, and the cards shown on the page.
 */
public class PatientFirstPageModel implements Serializable {
    /**
     * Changing this number makes page models serialized under the old one fail to read back.
     */
    private static final long serialVersionUID = 949345578069765662L;
    /**
     * The hospital fields are plain strings with no link to any HospitalInfo; nothing here checks
     * that the guid names a stored hospital.
     */
    private String hospital_guid;
    private String hospital_name;
    private String hospital_image;
    private String hospital_telephone;
    /**
     * A list of strings kept in the order given; null until set.
     */
    private List<String> wish_words;
    /**
     * These text fields are stored verbatim; nothing here trims them or replaces a null or empty
     * value with a default.
     */
    private String aboutQrCode;
    private String aboutHospitalName;
    private String checkoutName;
    private String invalidQrCode;
    private String firstPageScanNote;
    private String braceletScanNote;
    private String inPatientBillGuide;
    /**
     * Primitive, so a model whose flag was never set reports false.
     */
    private boolean showShareIcon;
    private String comprehensive_service_telephone;
    private String customer_service_xbkp;
    private String copyright;
    private String emergency_telephone;
    /**
     * Held as given; for the whole model to serialize while this is set, this object must be
     * serializable too.
     */
    private AssistantInfo shopping_drug_assistant_info;
    /**
     * The card entries, kept in the order given; getEntrys hands back this same list.
     */
    private List<Entrys> entrys;
    /**
     * News and Feed both implement Serializable, so they serialize along with this model.
     */
    private News news;
    private Feed feed;

    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_image() {
        return hospital_image;
    }

    public void setHospital_image(String hospital_image) {
        this.hospital_image = hospital_image;
    }

    public String getHospital_telephone() {
        return hospital_telephone;
    }

    public void setHospital_telephone(String hospital_telephone) {
        this.hospital_telephone = hospital_telephone;
    }

    /**
     * Returns the list itself, so edits by the caller are seen by every later reader of this
     * model.
     */
    public List<String> getWish_words() {
        return wish_words;
    }

    public void setWish_words(List<String> wish_words) {
        this.wish_words = wish_words;
    }

    public String getAboutQrCode() {
        return aboutQrCode;
    }

    public void setAboutQrCode(String aboutQrCode) {
        this.aboutQrCode = aboutQrCode;
    }

    public String getAboutHospitalName() {
        return aboutHospitalName;
    }

    public void setAboutHospitalName(String aboutHospitalName) {
        this.aboutHospitalName = aboutHospitalName;
    }

    public String getCheckoutName() {
        return checkoutName;
    }

    public void setCheckoutName(String checkoutName) {
        this.checkoutName = checkoutName;
    }

    public String getInvalidQrCode() {
        return invalidQrCode;
    }

    public void setInvalidQrCode(String invalidQrCode) {
        this.invalidQrCode = invalidQrCode;
    }

    public String getFirstPageScanNote() {
        return firstPageScanNote;
    }

    public void setFirstPageScanNote(String firstPageScanNote) {
        this.firstPageScanNote = firstPageScanNote;
    }

    public String getBraceletScanNote() {
        return braceletScanNote;
    }

    public void setBraceletScanNote(String braceletScanNote) {
        this.braceletScanNote = braceletScanNote;
    }

    public String getInPatientBillGuide() {
        return inPatientBillGuide;
    }

    public void setInPatientBillGuide(String inPatientBillGuide) {
        this.inPatientBillGuide = inPatientBillGuide;
    }

    public boolean isShowShareIcon() {
        return showShareIcon;
    }

    public void setShowShareIcon(boolean showShareIcon) {
        this.showShareIcon = showShareIcon;
    }

    public String getComprehensive_service_telephone() {
        return comprehensive_service_telephone;
    }

    public void setComprehensive_service_telephone(String comprehensive_service_telephone) {
        this.comprehensive_service_telephone = comprehensive_service_telephone;
    }

    public String getCustomer_service_xbkp() {
        return customer_service_xbkp;
    }

    public void setCustomer_service_xbkp(String customer_service_xbkp) {
        this.customer_service_xbkp = customer_service_xbkp;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getEmergency_telephone() {
        return emergency_telephone;
    }

    public void setEmergency_telephone(String emergency_telephone) {
        this.emergency_telephone = emergency_telephone;
    }

    public AssistantInfo getShopping_drug_assistant_info() {
        return shopping_drug_assistant_info;
    }

    public void setShopping_drug_assistant_info(AssistantInfo shopping_drug_assistant_info) {
        this.shopping_drug_assistant_info = shopping_drug_assistant_info;
    }

    /**
     * Returns the stored list itself, not a copy; a caller that sorts or filters it changes what
     * this model holds.
     */
    public List<Entrys> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<Entrys> entrys) {
        this.entrys = entrys;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    /**
     * Returns the nested Feed, whose own list is also shared by reference.
     */
    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }
}
