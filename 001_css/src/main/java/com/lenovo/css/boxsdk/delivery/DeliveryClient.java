package com.lenovo.css.boxsdk.delivery;

import com.lenovo.css.boxsdk.delivery.model.DeliveryModel;
import com.lenovo.css.boxsdk.exception.BoxException;

/**
 * 
 * <p>Title:DeliveryClient</p>
 * <p>Description:共享管理客户端</p>
 */
public interface DeliveryClient {

	/**
	 * 创建共享
	 * 
	 * @param path
	 * @param pathType
	 * @param typeId
	 * @param mode
	 * @param isCheckedWatermark
	 * @param password
	 * @param expiration
	 * @param session
	 * @return
	 * @throws BoxException
	 */
	DeliveryModel create(String path, String pathType, Long typeId,
			String mode, boolean isCheckedWatermark, String password,
			String expiration, String session) throws BoxException;

	/**
	 * Takes the same arguments as create. The implementation sends typeId to the server as "neid".
	 */
	DeliveryModel update(String path, String pathType, Long typeId,
			String mode, boolean isCheckedWatermark, String password,
			String expiration, String session) throws BoxException;
	
}
