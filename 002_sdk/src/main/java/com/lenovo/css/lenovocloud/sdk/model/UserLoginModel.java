/*
 * Holds the account and session details returned by a login as mutable properties with plain
 * accessors that store and return values unchanged. Quota, usage, speed and flag values sit in
 * independent Long or Boolean fields. Nothing here derives one from another, such as remaining
 * space from quota and used, so callers must compute and null-check such values themselves.
 */
package com.lenovo.css.lenovocloud.sdk.model;

public class UserLoginModel {
	
	/**
	 * Boolean flags are wrappers, so an unset flag is null, and a test like if (m.getMobileChk())
	 * throws NullPointerException instead of reading as false.
	 */
	private Boolean emailChk;
	/**
	 * uid, userId and accountId are three separate Long fields; nothing here keeps them equal or
	 * links them.
	 */
	private Long uid;
	/**
	 * cloudAllowShare and cloudAllowScan are Long, not Boolean, so code must compare them against
	 * numbers rather than test them as true or false.
	 */
	private Long cloudAllowShare;
	private String location;
	private Long used;
	private Long useLocalQuota ;
	private Boolean mobileChk;
	private Boolean previewSupport ;
	private Long useThreshold ;
	/**
	 * Computing quota minus used unboxes both values; with quota 100 and used null, the expression
	 * throws NullPointerException before any subtraction happens.
	 */
	private Long quota;
	/**
	 * JavaBeans keeps a name whose first two letters are capitals as it is, so the bean property
	 * is XLENOVOSESSID, not xLENOVOSESSID.
	 */
	private String XLENOVOSESSID;
	private Long firstlogin;
	private Long role;
	private Long userId;
	/**
	 * Speed limits are Long with no unit recorded here, and nothing converts or validates them.
	 */
	private Long uploadThresholdSpeed;
	private Boolean disableMetadataCache;
	private Long useCloudQuota;
	private String userSlug;
	private Boolean fromDomainAccount;
	private Long accountId;
	private Long status;
	private Long cloudQuota;
	private Long mtime;
	private Long downloadThresholdSpeed;
	private Boolean deliverySupport;
	private Long cloudAllowScan;
	/**
	 * ctime is a String while mtime above is a Long, so comparing or sorting the two needs a
	 * conversion first.
	 */
	private String ctime;
	/**
	 * passwordexpire and firstlogin are Long, so an unset value is null rather than 0.
	 */
	private Long passwordexpire;
	private String userName;
	private String email;
	private Boolean passwordChangeable;
	private String s;

	

	public Boolean getEmailChk() {
		return emailChk;
	}

	public void setEmailChk(Boolean emailChk) {
		this.emailChk = emailChk;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public Long getCloudAllowShare() {
		return cloudAllowShare;
	}

	public void setCloudAllowShare(Long cloudAllowShare) {
		this.cloudAllowShare = cloudAllowShare;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Long getUsed() {
		return used;
	}

	public void setUsed(Long used) {
		this.used = used;
	}

	public Long getUseLocalQuota() {
		return useLocalQuota;
	}

	public void setUseLocalQuota(Long useLocalQuota) {
		this.useLocalQuota = useLocalQuota;
	}

	public Boolean getMobileChk() {
		return mobileChk;
	}

	public void setMobileChk(Boolean mobileChk) {
		this.mobileChk = mobileChk;
	}

	public Boolean getPreviewSupport() {
		return previewSupport;
	}

	public void setPreviewSupport(Boolean previewSupport) {
		this.previewSupport = previewSupport;
	}

	public Long getUseThreshold() {
		return useThreshold;
	}

	public void setUseThreshold(Long useThreshold) {
		this.useThreshold = useThreshold;
	}

	public Long getQuota() {
		return quota;
	}

	public void setQuota(Long quota) {
		this.quota = quota;
	}

	public String getXLENOVOSESSID() {
		return XLENOVOSESSID;
	}

	/**
	 * The parameter differs from the field only in case, so the bare field name assigns the field
	 * without needing this.
	 */
	public void setXLENOVOSESSID(String xLENOVOSESSID) {
		XLENOVOSESSID = xLENOVOSESSID;
	}

	public Long getFirstlogin() {
		return firstlogin;
	}

	public void setFirstlogin(Long firstlogin) {
		this.firstlogin = firstlogin;
	}

	public Long getRole() {
		return role;
	}

	public void setRole(Long role) {
		this.role = role;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getUploadThresholdSpeed() {
		return uploadThresholdSpeed;
	}

	public void setUploadThresholdSpeed(Long uploadThresholdSpeed) {
		this.uploadThresholdSpeed = uploadThresholdSpeed;
	}

	public Boolean getDisableMetadataCache() {
		return disableMetadataCache;
	}

	public void setDisableMetadataCache(Boolean disableMetadataCache) {
		this.disableMetadataCache = disableMetadataCache;
	}

	public Long getUseCloudQuota() {
		return useCloudQuota;
	}

	public void setUseCloudQuota(Long useCloudQuota) {
		this.useCloudQuota = useCloudQuota;
	}

	public String getUserSlug() {
		return userSlug;
	}

	public void setUserSlug(String userSlug) {
		this.userSlug = userSlug;
	}

	public Boolean getFromDomainAccount() {
		return fromDomainAccount;
	}

	public void setFromDomainAccount(Boolean fromDomainAccount) {
		this.fromDomainAccount = fromDomainAccount;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Long getCloudQuota() {
		return cloudQuota;
	}

	public void setCloudQuota(Long cloudQuota) {
		this.cloudQuota = cloudQuota;
	}

	public Long getMtime() {
		return mtime;
	}

	public void setMtime(Long mtime) {
		this.mtime = mtime;
	}

	public Long getDownloadThresholdSpeed() {
		return downloadThresholdSpeed;
	}

	public void setDownloadThresholdSpeed(Long downloadThresholdSpeed) {
		this.downloadThresholdSpeed = downloadThresholdSpeed;
	}

	public Boolean getDeliverySupport() {
		return deliverySupport;
	}

	public void setDeliverySupport(Boolean deliverySupport) {
		this.deliverySupport = deliverySupport;
	}

	public Long getCloudAllowScan() {
		return cloudAllowScan;
	}

	public void setCloudAllowScan(Long cloudAllowScan) {
		this.cloudAllowScan = cloudAllowScan;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public Long getPasswordexpire() {
		return passwordexpire;
	}

	public void setPasswordexpire(Long passwordexpire) {
		this.passwordexpire = passwordexpire;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean getPasswordChangeable() {
		return passwordChangeable;
	}

	public void setPasswordChangeable(Boolean passwordChangeable) {
		this.passwordChangeable = passwordChangeable;
	}

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}

}
