/*
 * Room address for a power query: token, campus, building, unit, room and sub-room, all set-only.
 * Because this class is Serializable, a subclass such as PostParam_AirUpModel is serializable too.
 * The subclass inherits these private fields but cannot read them.
 */
package com.soltario.cardpass.cardpass.postmodel;

import java.io.Serializable;

public class PostParam_SelAirModel implements Serializable {
    private String token;
    private String campus;
    private String building;
    private String unit;
    private String room;
    private String subRoom;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setSubRoom(String subRoom) {
        this.subRoom = subRoom;
    }
}
