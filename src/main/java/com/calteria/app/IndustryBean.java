/*
 * Holds one industry record that Gson maps from the JSON keys id, industry_name, image and
 * updated_at. The @Expose marks let a Gson instance that honors them read and write these fields,
 * and Serializable lets the whole object be passed on. The getters and setters only read and write
 * the public fields.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class IndustryBean implements Serializable {
	/**
	 * Fixed at 1 so serialized copies stay readable while the field layout is unchanged; change it
	 * when fields change incompatibly.
	 */
	public static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("id")
	public int id;
	@Expose
	@SerializedName("industry_name")
	public String industryName;
	@Expose
	@SerializedName("image")
	public String image;
	@Expose
	@SerializedName("updated_at")
	public String updatedAt;

	public String getImage() {
		return image;
	}

	public String getIndustryName() {
		return industryName;
	}

	public int getId() {
		return id;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Null fields print as the text null inside the quotes, e.g. industryName='null'.
	 */
	@Override
	public String toString() {
		return "Industry{" +
				"id=" + id +
				", industryName='" + industryName + '\'' +
				", image='" + image + '\'' +
				", updatedAt='" + updatedAt + '\'' +
				'}';
	}

	public String getUpdatedAt() {
		return updatedAt;
	}
}
