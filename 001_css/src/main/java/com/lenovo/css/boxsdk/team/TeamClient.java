/*
 * Declares the team operations, which are creating a team, adding members and removing members.
 * Each takes a session string and returns a parsed response model, or throws BoxException.
 */
package com.lenovo.css.boxsdk.team;

import com.lenovo.css.boxsdk.exception.BoxException;
import com.lenovo.css.boxsdk.team.model.CreateMemberModel;
import com.lenovo.css.boxsdk.team.model.KickOffModel;
import com.lenovo.css.boxsdk.team.model.TeamModel;

/**
 * Box团队api方法接口定义
 */
public interface TeamClient {

	
	public TeamModel createTeam(String name,String description,Long quota,Integer member_limit ,Long region_id,String session) throws BoxException ;
    
    public CreateMemberModel addMembers(Long teamID,String uids,String session) throws BoxException;
    
    public KickOffModel kickOffMembers(Long teamId,String uids,String session) throws BoxException;
	
}
