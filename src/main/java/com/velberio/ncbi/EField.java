/*
 * Pairs a field type from EFieldType with a search value and moves that pair into and out of a
 * Parcel and JSON. Both forms store the type by its id. Both readers resolve that id through
 * EFieldType.findType, so an id missing from that catalogue comes back as a null type.
 */
package com.velberio.ncbi;

import android.os.Parcel;
import android.os.Parcelable;

import com.velberio.core.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class EField extends EParceble {

	public EField(EFieldType type, String value) {
		this.type = type;
		this.value = value;
	}

	public EField() {
		super();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public EField createFromParcel(Parcel source) {
			return new EField(source);
		}

		@Override
		public EField[] newArray(int size) {
			return new EField[size];
		}
	};

	/**
	 * Reads in the order writeToParcel writes: type id, then value.
	 */
	private EField(Parcel source) {
		super();
		type = EFieldType.findType(source.readString());
		value = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (type != null) {
			dest.writeString(type.getId());
		} else {
			dest.writeString(null);
		}
		dest.writeString(value);
	}

	/**
	 * Returns null, not an empty object, when the type is null, when the value is null per
	 * Util.isNull, or when JSONStringer throws.
	 */
	public String toJsonString() {
		String json = null;
		if (type == null || Util.isNull(getValue())) {
			return json;
		} else {
			JSONStringer st = new JSONStringer();
			try {
				st.object();
				st.key("typeId").value(getType().getId());
				st.key("value").value(getValue());
				st.endObject();
				json = st.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json;
		}
	}

	/**
	 * type is assigned before value is read, so a missing "value" key returns false yet leaves
	 * type changed. An unknown typeId sets type to null and leaves value untouched.
	 */
	public boolean parse(JSONObject field) {
		try {
			String id = field.getString("typeId");
			if (!Util.isNull(id)) {
				type = EFieldType.findType(id);
				if (type != null) {
					value = field.getString("value");
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	private EFieldType type;
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public EFieldType getType() {
		return type;
	}

	public void setType(EFieldType type) {
		this.type = type;
	}

}
