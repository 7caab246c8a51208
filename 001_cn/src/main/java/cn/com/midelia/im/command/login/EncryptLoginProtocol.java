/*
 * Login protocol in which, when encryptType is 1, the password, environment and progresslist
 * fields are encrypted with FocuEncrypt on serialization and decrypted after parsing. Any other
 * type leaves them as plain text. toJson writes these three keys after super.toJson, and put
 * replaces any value already stored under the same key.
 */
package cn.com.midelia.im.command.login;

import cn.com.midelia.im.FocuEncrypt;
import cn.com.midelia.im.protocol.login.LoginProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptLoginProtocol extends LoginProtocol {

    private static final long serialVersionUID = 5509134434353307600L;

    public EncryptLoginProtocol() {
        initialize();
    }

    @Override public void initialize() {
        super.initialize();
    }

    @Override public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // Each field has its own try, so a JSON error on one still lets the others be written.
            if (encryptType == 1) {
                json.put("password", FocuEncrypt.Focu_Enc(password));
            } else {
                json.put("password", password);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (encryptType == 1) {
                json.put("environment", FocuEncrypt.Focu_Enc(environment));
            } else {
                json.put("environment", environment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (encryptType == 1) {
                json.put("progresslist", FocuEncrypt.Focu_Enc(progresslist));
            } else {
                json.put("progresslist", progresslist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override public void fromJson(JSONObject json) {
        // Null input resets the fields to their defaults instead of parsing.
        if (json == null) {
            initialize();
            return;
        }

        // Parse first, so that encryptType and the three fields are set before decryption is
        // decided.
        super.fromJson(json);
        if (encryptType == 1) {
            try {
                // Empty values are skipped; if decryption throws, the field keeps the
                // still-encrypted value that super.fromJson read, and the other fields are still
                // tried.
                if (!password.equals("")) {
                    password = FocuEncrypt.Focu_Dec(password);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!environment.equals("")) {
                    environment = FocuEncrypt.Focu_Dec(environment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!progresslist.equals("")) {
                  progresslist = FocuEncrypt.Focu_Dec(progresslist);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
