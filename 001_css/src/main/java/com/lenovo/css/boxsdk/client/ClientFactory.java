/*
 * Hands out user, team, file and delivery clients that share the one BoxClient given at
 * construction. Each getter builds a new client object on every call.
 */
package com.lenovo.css.boxsdk.client;

import com.lenovo.css.boxsdk.delivery.DeliveryClient;
import com.lenovo.css.boxsdk.delivery.impl.DeliveryClientImpl;
import com.lenovo.css.boxsdk.file.FileClient;
import com.lenovo.css.boxsdk.file.impl.FileClientImpl;
import com.lenovo.css.boxsdk.team.TeamClient;
import com.lenovo.css.boxsdk.team.impl.TeamClientImpl;
import com.lenovo.css.boxsdk.user.UserClient;
import com.lenovo.css.boxsdk.user.impl.UserClientImpl;

public class ClientFactory {

	/**
	 * The same instance is handed to every client this factory creates.
	 */
	private BoxClient boxClient;

	/**
	 * @param boxClient
	 */
	public ClientFactory(BoxClient boxClient) {
		super();
		this.boxClient = boxClient;
	}
	public UserClient getUserClient(){
		return new UserClientImpl(boxClient);
	}
	public TeamClient getTeamClient(){
		return new TeamClientImpl(boxClient);
	}
	public FileClient getFileClient(){
		return new FileClientImpl(boxClient);
	}
	public DeliveryClient getDeliveryClient(){
		return new DeliveryClientImpl(boxClient);
	}
}
