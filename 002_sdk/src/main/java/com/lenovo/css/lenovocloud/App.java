/*
 * A command-line example that logs in with the name and password in args[0] and args[1], then
 * uploads the local file in args[2] to the root of the user's own space under its own name.
 * Finally it prints the first 100 entries of that root as JSON. Both later calls reuse the session
 * from the login.
 */
package com.lenovo.css.lenovocloud;

import com.alibaba.fastjson.JSON;
import com.lenovo.css.boxsdk.file.model.FileListModel;
import com.lenovo.css.lenovocloud.sdk.LenovoCloudSDK;
import com.lenovo.css.lenovocloud.sdk.model.PathType;
import com.lenovo.css.lenovocloud.sdk.model.UserLoginModel;

import java.io.File;

/**
 * 示例：登录，上传文件到根目录，列出根目录
 * 参数：用户名 密码 本地文件
 */
public class App {
    public static void main(String[] args) throws Exception {
        // box_url comes from lenovocloud-sdk.properties in the working folder.
        LenovoCloudSDK sdk = new LenovoCloudSDK();
        UserLoginModel user = sdk.login(args[0], args[1]);
        File file = new File(args[2]);
        // The null argument sends no tags.
        sdk.uploadFile(file, "/", file.getName(), null, user.getXLENOVOSESSID(), PathType.SELF);
        FileListModel list = sdk.getFileList("/", 0, 100, user.getXLENOVOSESSID(), PathType.SELF);
        System.out.println(JSON.toJSONString(list));
    }
}
