/*
 * Reads and deletes WytMessage rows for a user through the HQL helper from getCommonDao. Most
 * queries treat toType 0 as matching whatever toType is requested. The delete methods share a
 * two-step order. They first load the matching rows and join their flag values into a quoted list
 * for a bulk delete by flag. They then run a second bulk delete on the plain user and toType
 * filter.
 */
package cn.com.midelia.wyt.model.chat.dao.support;

import cn.com.midelia.wyt.model.chat.dao.IWytMessageDao;
import cn.com.midelia.wyt.model.dao.support.BaseDao;
import cn.com.midelia.wyt.model.po.std.WytMessage;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WytMessageDao  extends BaseDao<WytMessage, Integer> implements IWytMessageDao {
	
	

	
	/**
	 * Same two-step removal as deleteByUserId, except the flags are gathered through getByUserId,
	 * so the rows arrive in ascending id order.
	 */
	@Override
	public void delete(Integer wytUserId,Integer toType) {

	    List<WytMessage> wytMessageList = this.getByUserId(wytUserId, toType);
	    
	    // A null or empty result skips only the flag delete; the filter-only delete below still
	    // runs.
	    if(wytMessageList!=null&&wytMessageList.size()>0){
    	    String flags = "";
    	    
    	    for(int i=0;i<wytMessageList.size();i++){
    	        
    	        if(flags.length()>0){
    	            // String.valueOf turns a null flag into the text null, and single quotes are
    	            // doubled so each value stays one HQL literal: flags x and o'k yield
    	            // 'x','o''k'.
    	            flags = flags+",'"+String.valueOf(wytMessageList.get(i).getFlag()).replace("'", "''")+"'";
    	        }else{
    	            flags = "'"+String.valueOf(wytMessageList.get(i).getFlag()).replace("'", "''")+"'";
    	        }
    	    }  
	    
		// The flag list is spliced into the query text while the user and toType stay bound
		// parameters, so this delete is still limited to the same user and toType.
		this.getCommonDao().executeUpdate("   delete from WytMessage msg   where msg.wytUser.id=? and (msg.toType=0 or msg.toType=?) and msg.flag<>null and msg.flag<>'' and  msg.flag in ("+flags+")", wytUserId,toType);
	    }
	    
	    
		// Runs whether or not rows were found, removing every message of the user whose toType is
		// 0 or the given value: toType 2 removes rows typed 0 and 2.
		this.getCommonDao().executeUpdate("delete from WytMessage msg where msg.wytUser.id=? and (msg.toType=0 or msg.toType=?)", wytUserId,toType);
		
	}

	/**
	 * Results come oldest id first; with toType 3 the user's rows typed 0 or 3 are included.
	 */
	@Override
	public List<WytMessage> getByUserId(Integer wytUserId,Integer toType) {
		
		List<WytMessage> wytMessageList = this.getCommonDao().find("from WytMessage msg where msg.wytUser.id=? and (msg.toType=0 or msg.toType=?) order by id asc", new Object[] { wytUserId,toType });

		return wytMessageList;
	}

	/**
	 * Groups one user's messages for a protocol by the other party, and each element is a row
	 * holding that other user's id and its message count. Parameters are bound as user, protocol,
	 * toType, which differs from the argument order.
	 */
	@Override
	public List<Object> getOtherByUserId(Integer wytUserId,Integer toType,Integer protocolId) {
		
		List<Object> objectList = this.getCommonDao().find("select msg.wytUserOtherId.id,count(*) as otherCount from WytMessage msg where msg.wytUser.id=? and msg.protocolId=? and (msg.toType=0 or msg.toType=?) group by msg.wytUserOtherId.id", new Object[] { wytUserId ,protocolId ,toType });
		
		
	
		return objectList;

	}

	/**
	 * Messages between one user pair for a single protocol, ordered by ascending id.
	 */
	@Override
	public List<WytMessage> getByUserIdOtherId(Integer wytUserId,
			Integer wytUserOtherId,Integer toType,Integer protocolId) {
		List<WytMessage> wytMessageList = this.getCommonDao().find("from WytMessage msg where msg.wytUser.id=? and msg.wytUserOtherId.id=? and msg.protocolId=? and (msg.toType=0 or msg.toType=?) order by id", new Object[] { wytUserId ,wytUserOtherId,protocolId,toType });
	
	
		return wytMessageList;
		
	}


	/**
	 * Unlike the two-argument overload, rows with protocolId 10008 are returned alongside those of
	 * the given protocol.
	 */
	@Override
	public List<WytMessage> getByUserId(Integer userId, Integer toType,Integer protocolId) {
		
		List<WytMessage> wytMessageList = this.getCommonDao().find("from WytMessage msg where msg.wytUser.id=? and (msg.protocolId=? or msg.protocolId=10008) and (msg.toType=0 or msg.toType=?) order by id", new Object[] { userId,protocolId,toType });

		return wytMessageList;
	}


	@Override
	public void deleteByUserIdOtherId(Integer userId, Integer otherId,
			Integer toType,Integer protocolId) {
        // Loads the same rows the final delete removes, so their flags can be collected first.
        List<WytMessage> wytMessageList = this.getCommonDao().find("from WytMessage msg where msg.wytUser.id=? and msg.wytUserOtherId.id=? and msg.protocolId=? and (msg.toType=0 or msg.toType=?)", new Object[] { userId,otherId,protocolId,toType });
        
        
        if(wytMessageList!=null&&wytMessageList.size()>0){
            
            String flags = "";
            
            for(int i =0;i<wytMessageList.size();i++){
                
                if(flags.length()>0){
                    flags = flags + ",'"+String.valueOf(wytMessageList.get(i).getFlag()).replace("'", "''")+"'";
                }else{
                    
                    flags = flags + "'"+String.valueOf(wytMessageList.get(i).getFlag()).replace("'", "''")+"'";
                }
                
            }
            
            
            // Flag list built as in delete; the other conditions limit this delete to this user
            // pair, protocol and toType.
            this.getCommonDao().executeUpdate("delete from WytMessage msg where msg.wytUser.id=? and msg.wytUserOtherId.id=? and msg.protocolId=? and (msg.toType=0 or msg.toType=?) and msg.flag<>null and msg.flag<>'' and  msg.flag in("+flags+")", userId,otherId,protocolId,toType);
            
        }
        
        
        
		this.getCommonDao().executeUpdate("delete from WytMessage msg where msg.wytUser.id=? and msg.wytUserOtherId.id=? and msg.protocolId=? and (msg.toType=0 or msg.toType=?)", userId,otherId,protocolId,toType);
	}


	/**
	 * Same flow as delete, but the rows come from its own unordered query.
	 */
	@Override
	public void deleteByUserId(Integer userId,Integer toType) {
	    List<WytMessage> wytMessageList  = this.getCommonDao().find("from WytMessage msg where msg.wytUser.id=? and (msg.toType=0 or msg.toType=?)",new Object[] { userId,toType });
		
	    if(wytMessageList!=null&&wytMessageList.size()>0){
	        
	        String flags = "";
	        
	        for(int i =0;i<wytMessageList.size();i++){
	            
	            if(flags.length()>0){
	                flags = flags + ",'"+String.valueOf(wytMessageList.get(i).getFlag()).replace("'", "''")+"'";
	            }else{
	                
	                flags = flags + "'"+String.valueOf(wytMessageList.get(i).getFlag()).replace("'", "''")+"'";
	            }
	            
	        }
	        
	        
	    
	        this.getCommonDao().executeUpdate("delete from WytMessage msg where msg.wytUser.id=? and (msg.toType=0 or msg.toType=?) and msg.flag<>null and msg.flag<>'' and  msg.flag in("+flags+")",userId,toType);
	    }
	    
	    this.getCommonDao().executeUpdate("delete from WytMessage msg where msg.wytUser.id=? and (msg.toType=0 or msg.toType=?)",userId,toType);
	}

	/**
	 * No toType filter; rows of either protocol id come newest first, and the other user is
	 * fetched in the same query so it can be read from the returned messages.
	 */
	@Override
	public List<WytMessage> getLeaveFileByUserId(Integer userId,
			Integer protocolId, 
			Integer groupProtocolId) {
		return this.getCommonDao().find("from WytMessage msg left join fetch msg.wytUserOtherId where msg.wytUser.id=? and (msg.protocolId=? or msg.protocolId=?) order by msg.id desc",new Object[]{userId,protocolId,groupProtocolId});
	}

	@Override
	public void deleteByMessageId(Integer messageId) {
	    
	    // The filter is the id, so the list holds that one message or is empty.
	    List<WytMessage> wytMessageList = this.getCommonDao().find("from WytMessage msg where msg.id=?", new Object[]{messageId});
	    
	       
	    
	    if(wytMessageList!=null&&wytMessageList.size()>0){
	        
	        String flags = "";
	        
	        for(int i =0;i<wytMessageList.size();i++){
	            
	            if(flags.length()>0){
	                flags = flags + ",'"+String.valueOf(wytMessageList.get(i).getFlag()).replace("'", "''")+"'";
	            }else{
	                
	                flags = flags + "'"+String.valueOf(wytMessageList.get(i).getFlag()).replace("'", "''")+"'";
	            }
	            
	        }
	        
	        
	    
	        // This flag delete has no user or id condition, so messages of any user that share the
	        // given message's flag are removed as well.
	        this.getCommonDao().executeUpdate("delete from WytMessage msg where  msg.flag<>null and msg.flag<>'' and  msg.flag in("+flags+")");
	    }
	    
		
		// Removes the message itself, whether or not it had a flag or was found above.
		this.getCommonDao().executeUpdate("delete from WytMessage msg where msg.id=?", messageId);
		
	}

	@Override
	public WytMessage getByMessageId(Integer messageId) {
		
		
	    // Single message for the id, cast from the untyped result of uniqueResult.
	    return (WytMessage) this.getCommonDao().uniqueResult("from WytMessage msg where msg.id=?",
                                                                 new Object[]{messageId});
	}

	/**
	 * Tells BaseDao which entity type this DAO handles.
	 */
	@Override
	protected Class<WytMessage> getEntityClass() { 
		return WytMessage.class;
	}






}
