/*
 * Holds one relation-map search history entry, a company or a person with its relation data, and
 * carries it between screens through Android's Parcel. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR is the entry point Android uses to
 * rebuild entries from a Parcel. Any field added, removed or reordered must change both methods in
 * the same way. Otherwise every later read picks up the wrong value.
 */
package com.calnetor.irr.gongyong.modules.relationmap.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One relation-map search history entry, stored in table RELATION_MAP_HINT (RelationMapHintEntryDao);
 * the screens hand selections on as a Parcelable list. checked is screen state and not stored.
 */
public class RelationMapHintEntry implements Parcelable {

    /**
     * Nullable on purpose: an entry not yet stored has no row id. The Parcel format keeps that
     * null apart from a real id with a leading flag byte.
     */
    private Long id;
    private String companyId;
    private String companyFullName;
    private String companyShortName;
    private String companyType;
    private String ticker;
    private String registrationCapital;
    private String personId;
    private String personName;
    private String relationType;
    private String position;
    private String type;

    /**
     * Travels with the Parcel, so a selection made on one screen is still set when the list
     * arrives on the next.
     */
    private boolean checked;

    public RelationMapHintEntry() {
    }

    /**
     * Reads the fields back in writeToParcel's order. Example: an entry with a null id was written
     * as the byte 0 and no long, so the byte 0 here gives a null id and no long is read, and
     * companyId is the next value read.
     */
    protected RelationMapHintEntry(Parcel in) {
        id = in.readByte() == 0 ? null : in.readLong();
        companyId = in.readString();
        companyFullName = in.readString();
        companyShortName = in.readString();
        companyType = in.readString();
        ticker = in.readString();
        registrationCapital = in.readString();
        personId = in.readString();
        personName = in.readString();
        relationType = in.readString();
        position = in.readString();
        type = in.readString();
        // The last byte written is 1 for checked, so any nonzero byte counts as checked.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A flag byte comes first because a Parcel long cannot hold null. It is 0 for a null id,
        // or 1 followed by the long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(companyId);
        dest.writeString(companyFullName);
        dest.writeString(companyShortName);
        dest.writeString(companyType);
        dest.writeString(ticker);
        dest.writeString(registrationCapital);
        dest.writeString(personId);
        dest.writeString(personName);
        dest.writeString(relationType);
        dest.writeString(position);
        dest.writeString(type);
        // Stored as a byte because this layout has no boolean slot. The Parcel constructor turns
        // it back with a "!= 0" test.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild one entry, and to allocate typed arrays when it unparcels a
     * list of entries.
     */
    public static final Creator<RelationMapHintEntry> CREATOR = new Creator<RelationMapHintEntry>() {
        @Override
        public RelationMapHintEntry createFromParcel(Parcel in) {
            return new RelationMapHintEntry(in);
        }

        @Override
        public RelationMapHintEntry[] newArray(int size) {
            return new RelationMapHintEntry[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyFullName() {
        return companyFullName;
    }

    public void setCompanyFullName(String companyFullName) {
        this.companyFullName = companyFullName;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getRegistrationCapital() {
        return registrationCapital;
    }

    public void setRegistrationCapital(String registrationCapital) {
        this.registrationCapital = registrationCapital;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
