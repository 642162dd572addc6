/*
 * Root of the campus tree: each school lists DormitoryModel entries under "dorms", and each
 * dormitory lists UnitsModel entries under "units". At any of these levels a list is null if its
 * key is missing.
 */
package com.soltario.cardpass.cardpass.showmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchoolModel implements Serializable {
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "dorms")
    private List<DormitoryModel> dorms;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DormitoryModel> getDorms() {
        return dorms;
    }
}
