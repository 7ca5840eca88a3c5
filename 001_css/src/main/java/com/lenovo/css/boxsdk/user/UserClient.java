package com.lenovo.css.boxsdk.user;

import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.user.model.BatchModel;
import com.lenovo.css.boxsdk.user.model.UserModel;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

/**
 * BoxuserClient 方法接口
 * 
 */
public interface UserClient {

	/**
	 * 创建用户
	 * @param user_slug 用户账户名或手机号
	 * @param email 用户邮箱
	 * @param mobile 用户手机号
	 * @param user_name 用户姓名
	 * @param quota 分配配额
	 * @param password 密码
	 * @param status 状态 用户状态
	 * @param session
	 * @return
	 * @throws BoxException
	 */
	UserModel create(String user_slug, String email, String mobile,
			String user_name, Long quota, String password, String status,
			String session) throws BoxException;

	/**
	 * 激活用户
	 * @param uids 用户id列表
	 * @param session
	 * @return
	 * @throws BoxException
	 */
	BatchModel active(String uids, String session) throws BoxException;

	/**
	 * 冻结用户
	 * @param uids 用户id列表
	 * @param session
	 * @return
	 * @throws BoxException
	 */
	BatchModel freeze(String uids, String session) throws BoxException;

	/**
	 * 用户登陆
	 * @param userSlug 用户账号或手机号
	 * @param password 用户密码
	 * @return
	 * @throws BoxException
	 */
	UserModel login(String userSlug, String password) throws BoxException;

	/**
	 * 用户信息更新
	 * @param id 用户id 必传
	 * @param email 邮箱
	 * @param mobile 手机号
	 * @param user_name 用户名称
	 * @param password 密码
	 * @param quota 配额
	 * @param session 
	 * @return
	 * @throws BoxException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	UserModel updateUser(String id, String email, String mobile,
			String user_name, String password, Long quota, String session)
			throws BoxException, ClientProtocolException, IOException;

}
