package com.lenovo.css.boxsdk.client;

/**
 * 用SPRING方式使用SDK,可在spring启动后在BoxClientWarpper中初始化boxClient
 */
public class BoxClientWarpper {

	/**
	 * Process-wide default, read by ClientAbstract.getBoxClient when a client has no BoxClient of
	 * its own.
	 */
	public static BoxClient boxClient;

	/**
	 * @return the boxClient
	 */
	public static BoxClient getBoxClient() {
		return boxClient;
	}

	/**
	 * @param boxClient the boxClient to set
	 */
	public static void setBoxClient(BoxClient boxClient) {
		BoxClientWarpper.boxClient = boxClient;
	}
}
