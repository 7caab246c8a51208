/*
 * Holds the server's reply listing industry applications and converts it to and from JSON. The
 * reply is one ResultProtocol plus eight IndustryApplicationsListProtocol groups: left, top,
 * bottom, menu, center, user-chat-top, app box and ssoapp. The constructor runs initialize, which
 * creates each missing child or resets an existing one in place, so every child is non-null after
 * construction. toJson writes each child under its own key and fromJson reads it back from the
 * same key, with each step in its own try so one bad entry does not stop the rest. Setters may
 * store null; five getters recreate a missing child, but the other four getters, toJson and
 * fromJson use the field as it is.
 */
package cn.com.midelia.im.protocol.configuration;

import cn.com.midelia.im.protocol.BaseProtocol;
import cn.com.midelia.im.protocol.ResultProtocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 得到行业应用列表协议
 */
public class GetIndustryApplicationsListResultProtocol extends BaseProtocol
{
    /**
     * Result part of the reply, written and read under the key "resultprotocol"; getResultProtocol
     * recreates it when a setter has left it null.
     */
    private ResultProtocol resultProtocol;

    /**
     * Group stored under "leftindustryapplicationslistprotocol"; like the top, bottom and menu
     * groups, its getter rebuilds it lazily when it is null.
     */
    private IndustryApplicationsListProtocol leftIndustryApplicationsListProtocol;

    private IndustryApplicationsListProtocol topIndustryApplicationsListProtocol;

    private IndustryApplicationsListProtocol bottomIndustryApplicationsListProtocol;
    
    private IndustryApplicationsListProtocol menuIndustryApplicationsListProtocol;
    
    private IndustryApplicationsListProtocol centerIndustryApplicationsListProtocol;
    
    /**
     * Group stored under "userchattopindustryapplicationslistprotocol"; fromJson replaces its
     * contents only when that key is present, so a reply without the key leaves the previous list
     * in place.
     */
    private IndustryApplicationsListProtocol userchattopIndustryApplicationsListProtocol;
    
    /**
     * Group stored under "appboxapplicationslistprotocol"; unlike the chat-top and ssoapp groups,
     * a reply without this key clears it to an empty list.
     */
    private IndustryApplicationsListProtocol appBoxApplicationsListProtocol;
    
    /**
     * Group stored under "ssoapp"; like the chat-top group, it keeps its old contents when the key
     * is absent from the input.
     */
    private IndustryApplicationsListProtocol ssoapp;

    /**
     * 得到聊天顶部的列表协议
     * @return 聊天顶部列表协议
     */
    public IndustryApplicationsListProtocol getUserchattopIndustryApplicationsListProtocol()
    {
        // Returns the field directly with no lazy creation, so the result is null if the setter
        // was given null.
        return userchattopIndustryApplicationsListProtocol;
    }

    /**
     * 设置聊天顶部的列表协议
     * @param userchattopIndustryApplicationsListProtocol 聊天顶部列表协议
     */
    public void setUserchattopIndustryApplicationsListProtocol(
            IndustryApplicationsListProtocol userchattopIndustryApplicationsListProtocol)
    {
        this.userchattopIndustryApplicationsListProtocol = userchattopIndustryApplicationsListProtocol;
    }

    public IndustryApplicationsListProtocol getMenuIndustryApplicationsListProtocol()
    {
        // Recreates a missing menu group so callers always get a usable object; the new instance
        // is stored, so a later toJson serializes this same object.
        if (menuIndustryApplicationsListProtocol == null)
        {
            menuIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        }
        return menuIndustryApplicationsListProtocol;
    }

    public void setMenuIndustryApplicationsListProtocol(IndustryApplicationsListProtocol menuIndustryApplicationsListProtocol)
    {
        this.menuIndustryApplicationsListProtocol = menuIndustryApplicationsListProtocol;
    }

    /**
     * 得到底部的列表协议
     * @return 底部列表协议
     */
    public IndustryApplicationsListProtocol getBottomIndustryApplicationsListProtocol()
    {
        if (bottomIndustryApplicationsListProtocol == null)
        {
            bottomIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        } // end if
        return bottomIndustryApplicationsListProtocol;
    } // end method getBottomIndustryApplicationsListProtocol

    /**
     * 设置底部的列表协议
     * @param bottomIndustryApplicationsListProtocol 底部列表协议
     */
    public void setBottomIndustryApplicationsListProtocol(IndustryApplicationsListProtocol bottomIndustryApplicationsListProtocol)
    {
        // Accepts null; the next call to the getter then builds and stores a new empty group.
        this.bottomIndustryApplicationsListProtocol = bottomIndustryApplicationsListProtocol;
    } // end method setBottomIndustryApplicationsListProtocol

    /**
     * 得到左边的列表协议
     * @return 左边列表协议
     */
    public IndustryApplicationsListProtocol getLeftIndustryApplicationsListProtocol()
    {
        if (leftIndustryApplicationsListProtocol == null)
        {
            leftIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        } // end if
        return leftIndustryApplicationsListProtocol;
    } // end method getLeftIndustryApplicationsListProtocol

    /**
     * 设置左边的列表协议
     * @param leftIndustryApplicationsListProtocol 左边列表协议
     */
    public void setLeftIndustryApplicationsListProtocol(IndustryApplicationsListProtocol leftIndustryApplicationsListProtocol)
    {
        this.leftIndustryApplicationsListProtocol = leftIndustryApplicationsListProtocol;
    } // end method setLeftIndustryApplicationsListProtocol

    /**
     * 得到上部分的列表协议
     * @return 上部分列表协议
     */
    public IndustryApplicationsListProtocol getTopIndustryApplicationsListProtocol()
    {
        if (topIndustryApplicationsListProtocol == null)
        {
            topIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        } // end if
        return topIndustryApplicationsListProtocol;
    } // end method getTopIndustryApplicationsListProtocol

    /**
     * 设置上部分的列表协议
     * @param topIndustryApplicationsListProtocol 上部分列表协议
     */
    public void setTopIndustryApplicationsListProtocol(IndustryApplicationsListProtocol topIndustryApplicationsListProtocol)
    {
        this.topIndustryApplicationsListProtocol = topIndustryApplicationsListProtocol;
    } // end method setTopIndustryApplicationsListProtocol

    /**
     * 得到结果协议
     * @return 结果协议
     */
    public ResultProtocol getResultProtocol()
    {
        // Same lazy creation as the list getters; a fresh ResultProtocol holds whatever its own
        // constructor sets.
        if (resultProtocol == null)
        {
            resultProtocol = new ResultProtocol();
        } // end if
        return resultProtocol;
    } // end method getResultProtocol

    /**
     * 设置结果协议
     * @param resultProtocol 结果协议
     */
    public void setResultProtocol(ResultProtocol resultProtocol)
    {
        this.resultProtocol = resultProtocol;
    } //end method setResultProtocol
    
    /**
     * @return centerIndustryApplicationsListProtocol center
     */
    public IndustryApplicationsListProtocol getCenterIndustryApplicationsListProtocol()
    {
        return centerIndustryApplicationsListProtocol;
    }

    /**
     * @param centerIndustryApplicationsListProtocol center
     */
    public void setCenterIndustryApplicationsListProtocol(
        IndustryApplicationsListProtocol centerIndustryApplicationsListProtocol)
    {
        this.centerIndustryApplicationsListProtocol = centerIndustryApplicationsListProtocol;
    }

    /**
     * Returns null after setSsoapp(null); toJson and fromJson call methods on this field directly,
     * so it needs a non-null value before either of them runs.
     */
    public IndustryApplicationsListProtocol getSsoapp()
    {
        return ssoapp;
    }

    public void setSsoapp(IndustryApplicationsListProtocol ssoapp)
    {
        this.ssoapp = ssoapp;
    }
    
    public IndustryApplicationsListProtocol getAppBoxApplicationsListProtocol()
    {
        return appBoxApplicationsListProtocol;
    }
    
    public void setAppBoxApplicationsListProtocol(
            IndustryApplicationsListProtocol appBoxApplicationsListProtocol)
    {
        this.appBoxApplicationsListProtocol = appBoxApplicationsListProtocol;
    }
    
    /**
     * 构造函数
     */
    public GetIndustryApplicationsListResultProtocol()
    {
        // Running initialize here makes all nine children non-null before any getter, toJson or
        // fromJson is used.
        initialize();
    } // end constructor()

    /**
     * @see IProtocol#initialize()
     */
    @Override
    public void initialize()
    {
        // Base fields are reset before the children, so the whole object returns to its default
        // state.
        super.initialize();
        // Existing children are reset in place rather than replaced, so a reference that a caller
        // got earlier from a getter still points at the live child, which is now cleared.
        if (resultProtocol == null)
        {
            resultProtocol = new ResultProtocol();
        } // end if
        else
        {
            resultProtocol.initialize();
        } // end else

        if (leftIndustryApplicationsListProtocol == null)
        {
            leftIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        } // end if
        else
        {
            leftIndustryApplicationsListProtocol.initialize();
        } // end else

        if (topIndustryApplicationsListProtocol == null)
        {
            topIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        } // end if
        else
        {
            topIndustryApplicationsListProtocol.initialize();
        } // end else

        if (bottomIndustryApplicationsListProtocol == null)
        {
            bottomIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        } // end if
        else
        {
            bottomIndustryApplicationsListProtocol.initialize();
        } // end else
        
        if (menuIndustryApplicationsListProtocol == null)
        {
            menuIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        }
        else
        {
            menuIndustryApplicationsListProtocol.initialize();
        }
        
        if (centerIndustryApplicationsListProtocol == null)
        {
            centerIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        }
        else
        {
            centerIndustryApplicationsListProtocol.initialize();
        }
        
        if (userchattopIndustryApplicationsListProtocol == null)
        {
            userchattopIndustryApplicationsListProtocol = new IndustryApplicationsListProtocol();
        }
        else
        {
            userchattopIndustryApplicationsListProtocol.initialize();
        }
        
        if (appBoxApplicationsListProtocol == null) 
        {
        	appBoxApplicationsListProtocol = new IndustryApplicationsListProtocol();
        }
        else
        {
        	appBoxApplicationsListProtocol.initialize();
        }
        
        // ssoapp is the last child handled; a new group has to be added here, in toJson and in
        // fromJson, using the same key in both.
        if (ssoapp == null)
        {
            ssoapp = new IndustryApplicationsListProtocol();
        }
        else
        {
            ssoapp.initialize();
        }
        
    } // end method initialize

    /**
     * @see IProtocol#toJson()
     */
    @Override
    public JSONObject toJson()
    {
        // Starts from the base class's JSON, so the base fields appear alongside the nine child
        // objects.
        JSONObject json = super.toJson();

        // 设置结果协议
        try
        {
            // Each put sits in its own try, so a JSONException on one key is logged and the
            // remaining keys are still written; each child's toJson is called directly, so every
            // child must be non-null here.
            json.put("resultprotocol", resultProtocol.toJson());
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch

        // 设置左边的列表协议
        try
        {
            json.put("leftindustryapplicationslistprotocol", leftIndustryApplicationsListProtocol.toJson());
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch
        
        // 设置上面的列表协议
        try
        {
            json.put("topindustryapplicationslistprotocol", topIndustryApplicationsListProtocol.toJson());
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch
        
        // 设置下面的列表协议
        try
        {
            json.put("bottomindustryapplicationslistprotocol", bottomIndustryApplicationsListProtocol.toJson());
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch
        
        // 设置菜单的列表协议
        try
        {
            // This key is the only one spelled with a capital I ("menuIndustry..."); org.json keys
            // are case-sensitive and fromJson reads this exact spelling, so the two must change
            // together.
            json.put("menuIndustryapplicationslistprotocol", menuIndustryApplicationsListProtocol.toJson());
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch
        
        // 中间的显示
        try
        {
            json.put("centerindustryapplicationslistprotocol", centerIndustryApplicationsListProtocol.toJson());
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch
        
        // 聊天顶部应用
        try
        {
            json.put("userchattopindustryapplicationslistprotocol", userchattopIndustryApplicationsListProtocol.toJson());
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch
        
        // SSO应用
        try
        {
            // ssoapp is written before the app box, while fromJson reads it after the chat-top
            // group; JSONObject keys are unordered, so the order of the puts does not change the
            // output.
            json.put("ssoapp", ssoapp.toJson());
        } // end try
        catch (JSONException e)
        {
            e.printStackTrace();
        } // end catch
        
        // 应用盒子
        try
        {
        	json.put("appboxapplicationslistprotocol", appBoxApplicationsListProtocol.toJson());
        } // end try
        catch (JSONException e)
        {
        	e.printStackTrace();
        } // end catch
        
        // Returns the object even if some puts failed; each failed key is simply absent.
        return json;
    } // end method toJson

    /**
     * @see IProtocol#fromJson(JSONObject)
     */
    @Override
    public void fromJson(JSONObject json)
    {
        // A null input resets every child through initialize instead of keeping stale data.
        if (json == null)
        {
            initialize();
            return;
        }
        
        // Base fields are read first; each child below is then filled from its own nested object.
        super.fromJson(json);

        // 结果协议
        try
        {
            // getJSONObject throws JSONException when the key is missing or its value is not an
            // object, and the catch then resets the result to its defaults.
            resultProtocol.fromJson(json.getJSONObject("resultprotocol"));
        } // end try
        catch (JSONException e)
        {
            // Without this reset the result would still hold values from an earlier parse, because
            // the child's fromJson never ran.
            resultProtocol.initialize();
            e.printStackTrace();
        } // end catch

        // 左边列表协议
        try
        {
            // The left, top, bottom, menu and center groups all follow this rule: a missing or
            // malformed key clears the group, so a reply holding only "resultprotocol" leaves all
            // five with zero entries.
            leftIndustryApplicationsListProtocol.fromJson(json.getJSONObject("leftindustryapplicationslistprotocol"));
        } // end try
        catch (JSONException e)
        {
            leftIndustryApplicationsListProtocol.initialize();
            e.printStackTrace();
        } // end catch
        
        // 上方列表协议
        try
        {
            topIndustryApplicationsListProtocol.fromJson(json.getJSONObject("topindustryapplicationslistprotocol"));
        } // end try
        catch (JSONException e)
        {
            topIndustryApplicationsListProtocol.initialize();
            e.printStackTrace();
        } // end catch
        
        // 下方列表协议
        try
        {
            bottomIndustryApplicationsListProtocol.fromJson(json.getJSONObject("bottomindustryapplicationslistprotocol"));
        } // end try
        catch (JSONException e)
        {
            bottomIndustryApplicationsListProtocol.initialize();
            e.printStackTrace();
        } // end catch
        
        // 菜单列表协议
        try
        {
            menuIndustryApplicationsListProtocol.fromJson(json.getJSONObject("menuIndustryapplicationslistprotocol"));
        } // end try
        catch (JSONException e)
        {
            menuIndustryApplicationsListProtocol.initialize();
            e.printStackTrace();
        } // end catch
        
        // 中间列表协议
        try
        {
            centerIndustryApplicationsListProtocol.fromJson(json.getJSONObject("centerindustryapplicationslistprotocol"));
        } // end try
        catch (JSONException e)
        {
            centerIndustryApplicationsListProtocol.initialize();
            e.printStackTrace();
        } // end catch
        
        // 聊天顶部应用
        try
        {
            // Guarded by has(), an absent key leaves this group unchanged instead of clearing it;
            // only a value that is present but not an object reaches the catch and resets the
            // group.
            if (json.has("userchattopindustryapplicationslistprotocol"))
            {
                userchattopIndustryApplicationsListProtocol.fromJson(json.getJSONObject("userchattopindustryapplicationslistprotocol"));
            } // end if
        } // end try
        catch (JSONException e)
        {
            userchattopIndustryApplicationsListProtocol.initialize();
            e.printStackTrace();
        } // end catch
        
        // SSO应用
        try
        {
            // Follows the chat-top rule: an absent key keeps the old contents, and a value that is
            // not an object resets the group.
            if (json.has("ssoapp"))
            {
                ssoapp.fromJson(json.getJSONObject("ssoapp"));
            }
        } // end try
        catch (JSONException e)
        {
            ssoapp.initialize();
            e.printStackTrace();
        } // end catch
        
        // 应用盒子
        try
        {
            // Here an absent key resets the group through the else branch, but a present value
            // that is not an object goes to the catch, which only logs, so the group keeps what it
            // had.
            if (json.has("appboxapplicationslistprotocol"))
            {
            	appBoxApplicationsListProtocol.fromJson(json.getJSONObject("appboxapplicationslistprotocol"));
            }
            else
            {
            	appBoxApplicationsListProtocol.initialize();	
            }
        } // end try
        catch (JSONException e)
        {
        	e.printStackTrace();
        } // end catch
    } // end method fromJson
} // end class GetIndustryApplicationsListResultProtocol
