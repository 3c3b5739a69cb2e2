/*
 * Holds one brand entry in public mutable fields that also have getter and setter pairs, so
 * writing a field directly and calling its setter have the same effect. Nothing is validated:
 * every String field starts null and the pinned flag starts false.
 */
package com.solvirio.autoformedia.bean;

public class BranBean {
	public String sid = null;
	public String brand = null;
	public String brandLocal = null;
	public String logoUrl = null;
	public boolean bPined = false;
	public String brandFlag;// 标志是热门还是首字母

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrandLocal() {
		return brandLocal;
	}

	public void setBrandLocal(String brandLocal) {
		this.brandLocal = brandLocal;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	/**
	 * Accessor names keep the field's b prefix as it stands, giving isbPined and setbPined.
	 */
	public boolean isbPined() {
		return bPined;
	}

	public void setbPined(boolean bPined) {
		this.bPined = bPined;
	}

	public String getBrandFlag() {
		return brandFlag;
	}

	public void setBrandFlag(String brandFlag) {
		this.brandFlag = brandFlag;
	}
}
