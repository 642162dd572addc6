/*
 * One building in the campus tree: its id, its name and its "units" list of UnitsModel, and
 * SchoolModel holds these under "dorms". The list is returned as parsed, so callers share it, and
 * it is null when the key is missing.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DormitoryModel implements Serializable {
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "units")
    private List<UnitsModel> units;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<UnitsModel> getUnits() {
        return units;
    }
}
