package com.torletor.gfollowers.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.appsflyer.AppHelpers;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.torletor.gfollowers.b.AppConstants;
import com.torletor.gfollowers.LoginActivity;
import com.torletor.gfollowers.helpers.DialogLauncher;
import com.torletor.gfollowers.managers.AccountManager;
import com.torletor.gfollowers.managers.ConfigFlags;
import com.torletor.gfollowers.data.AccountInfo;
import com.torletor.gfollowers.net.http.ApiResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds url, version, data and token values, parsed from text or given directly.
 */
public class AppUtils
{
    private String version;
    private String url;
    private String data;
    private String token;

    /**
     * Reads "key=value" lines; only url=, version= and data= are kept, and later lines overwrite
     * earlier ones.
     */
    public AppUtils(char[] bytes)
    {
        Scanner scanner = new Scanner(new String(bytes));
        String nextLine;
        while(scanner.hasNextLine()) 
        {
            nextLine = scanner.nextLine();
            if(nextLine.startsWith("url="))
            {
                // 4 is the length of "url="; surrounding whitespace is trimmed from the value.
                url = nextLine.substring(4).trim();
            } else
            {
                if (nextLine.startsWith("version="))
                {
                    version = nextLine.substring(8).trim();
                } else
                {
                    if (nextLine.startsWith("data="))
                        data = nextLine.substring(5).trim();
                }
            }
        }
        scanner.close();
    }

    public String getVersion()
    {
        return version;
    }

    /**
     * Return App Version Name
     * @param context Context
     * @return App Version Name as String
     */
    public static String getAppVersionName(Context context)
    {
        String versionName;
        PackageInfo packageInfo=null;
        try {
			packageInfo=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        if (packageInfo != null) {
            versionName=packageInfo.versionName;
		} else {
			// The literal text "null" is returned, not a null reference.
			versionName="null";
		}
        
        return versionName;
}
    

    public String getData()
    {
        return data;
    }


/**
 * Return Device Name
 * @return Device Name as String
 */
    public static String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model name already starts with it; the check is
        // case-sensitive.
        if(model.startsWith(manufacturer))
            return capitalizeFirst(model);
        else
            return (new StringBuilder()).append(capitalizeFirst(manufacturer)).append(" ").append(model).toString();
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * Capitalize the first letter of a string
     * @param string String to be capitalized
     * @return String as string
     */
    private static String capitalizeFirst(String string)
    {
        // Null or empty input gives an empty string.
        if(string == null || string.length() == 0){
        	return "";
        }
        else
        {
            char firstLetter = string.charAt(0);
            return Character.isUpperCase(firstLetter) ? string : (new StringBuilder()).append(Character.toUpperCase(firstLetter)).append(string.substring(1)).toString();
        }
    }

    public AppUtils(String url, String data, String version)
    {
        this.url = url;
        this.data = data;
        this.version = version;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getToken()
    {
        return token;
    }

    /**
     * Shows the offline dialog on a timeout status
     * @param activity Put an Activity
     * @param response Put a Response
     */
    public static void handleHttpError(Activity activity, ApiResponse response){
        // Only timeout statuses (408 request timeout, 504 gateway timeout) show the offline
        // dialog; other errors are ignored here.
        if(response.getStatusCode() == 408 || response.getStatusCode() == 504){
        	DialogLauncher.showThrottledDialog(activity);
        }

    }

    
    /**
     * Get Display Metrics 
     * @param activity Activity
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity){
    	DisplayMetrics displayMetrics = new DisplayMetrics();
    	activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    	return displayMetrics;
    }
    
    /**
     * Application Version Code
     * @param context Context
     * @return Version Code as Integer
     */
    public static int getVersionCode(Context context){
    	String latestVersion = AppHelpers.getLatestVersion(context);
    	// A missing value gives 0; a value that is not numeric makes parseInt throw
    	// NumberFormatException.
    	return latestVersion == null? 0 : Integer.parseInt(latestVersion);
    }
    
    /**
     * Check if Valid Email
     * @param emailAddress email address
     * @return Boolean in response
     */
    public static boolean isValidEmail(String emailAddress)
    {
        // The last domain part must be two or more letters; a null address throws
        // NullPointerException in matcher.
        return Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(emailAddress).matches();
    }

    /**
     * is Instagram installed?
     * @param activity Activity
     * @return Boolean in response
     */
    public static boolean isInstagramInstalled(Activity activity)
    {
        boolean response = false;
        try {
        	// NameNotFoundException means the package is absent, so response stays false.
        	activity.getPackageManager().getApplicationInfo("com.instagram.android", 0);
            response = true;
        }
        catch (android.content.pm.PackageManager.NameNotFoundException e) { }
        return response;
    }

    /**
     * Has the come-back reminder been posted already?
     * @param context Put Context
     * @return Boolean in response
     */
    public static boolean isUserFollowingInApp(Context context){
    	// True as soon as the reminder flag is stored.
    	return AppHelpers.getUserFollowingInApp(context) != null;
    }
    
    /**
     * Hash to md5 format
     * @param string String
     * @return String in response
     */
    public static String md5(String string) 
    {
        StringBuffer buffer = new StringBuffer();
        MessageDigest digest;
        try {
        	digest = java.security.MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input may hash differently
			// across devices.
			digest.update(string.getBytes());
	        byte targetArray[] = digest.digest();
	        // Adding 256 and dropping the first digit pads each byte to two hex digits, e.g. 0x0a
	        // gives "10a" then "0a".
	        for(int i = 0; i < targetArray.length; i++) buffer.append(
	        		Integer.toString((targetArray[i] & 0xff) + 256, 16).substring(1));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
        // Returns an empty string if MD5 is unavailable.
        return buffer.toString();
    }
    /**
     * Get File Extension
     * @param filename Filename with path
     * @return String in response
     */
    public static String getFileExtension(String filename)
    {
        int dot = filename.lastIndexOf(".");
        // Only the text after the last dot is returned, e.g. "a.tar.gz" gives "gz"; no dot gives
        // "".
        return dot == -1 ? "" : filename.substring(dot + 1);
    }


    /**
     * Check for validation of token
     * @param activity Activity
     * @param response Response
     * @param accountInfo Account Information
     * @return Boolean status whether account is valid
     */
    public synchronized static boolean validateToken(
    		Activity activity, 
    		ApiResponse response,
    		AccountInfo accountInfo) {
    	
		Logger.log("isTokenValid", "isTokenValid check");
		
		// ConfigFlags acts as a one-shot guard: once it is set, every later call returns false
		// without checking the response.
		if(!ConfigFlags.isLoaded()){
			
			if(response.getStatusCode() == 401) {	            	
				Logger.log("isTokenValid", "401 - Unauthorized on server");
				// Checked again inside the synchronized method before the flag is set, so only one
				// caller clears the token.
				if(!ConfigFlags.isLoaded()){
					Logger.log("isTokenValid", "401 - Unauthorized on server. 2");
					
					ConfigFlags.setLoaded(true);
					ContentValues values = new ContentValues();
	            	// Storing the null marker as the token forces the user to log in again.
	            	values.put("token", AppConstants.nullValue);
	            	AccountManager.getInstance().updateAccount(
	            			accountInfo.getUserId(), values);
					
					if(!activity.isFinishing()) {
						Intent intent = new Intent(activity, LoginActivity.class);
						// Open mode 2 makes DialogDismissListener finish LoginActivity once its
						// login dialog closes.
						intent.putExtra("open_mode", 2);
						activity.startActivity(intent);
					}
					
					return false;
				} 
				
			} 
			
			// Instagram reports a bad or revoked token as status 400, with error_type under
			// "meta".
			if (response.getStatusCode() == 400) {
				
				Logger.log("isTokenValid", "401 - Unauthorized on Instagram");
				try 
				{
					JSONObject json = JSONObjectInstrumentation.init(response.getBody());
					if(json.has("meta"))
					{
						json = json.getJSONObject("meta");

						String errorType = json.getString("error_type");
						Logger.log("isTokenValid", "error_type: " + errorType);
						if (errorType.equals("OAuthClientException") || errorType.equals("OAuthAccessTokenException"))
						{
							// The flag is set only when the activity is still alive, so a
							// finishing activity leaves the token untouched.
							if(!ConfigFlags.isLoaded() && !activity.isFinishing()) {
								Logger.log("isTokenValid", "401 - Unauthorized on Instagram. 2");
								ConfigFlags.setLoaded(true);
								ContentValues contentValues = new ContentValues();
				            	contentValues.put("token", AppConstants.nullValue);
				            	AccountManager.getInstance().updateAccount(
				            			accountInfo.getUserId(), contentValues);
				            	// Dialogs must be shown on the UI thread, and this method may run
				            	// on a network callback thread.
				            	activity.runOnUiThread(new ShowDialogRunnable(activity));
		            			return false;
		            		}
						}
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A body that cannot be parsed, or any other 400 error, is treated as a valid
				// token.
				return true;
			} 
			// Statuses other than 400 and 401 count as valid.
			return true;
		} 
		
		return false;
	}
    
    /**
     * Format Numeric count in K
     * @param string Input 
     * @return Formatted output String
     */
    public static String formatCount(String string){
    	// Non-numeric input throws NumberFormatException.
    	float f = Float.parseFloat(string);
		f = f / 1000;
		// Values of 1000 or less are returned unchanged, e.g. "999" and "1000" stay as they are.
		if (f > 1) {
			if (f > 100) {
				// Above 100K the fraction is dropped, e.g. "250500" gives "250K".
				string = (int) f + "K";
			} else {
				// From the float's shortest decimal text, so 1.3 is not read as 1.2999999.
				BigDecimal bd = new BigDecimal(Float.toString(f));
				// Rounds down to two decimals, e.g. "1500" gives 1.5 and prints "1.5K".
				BigDecimal res = bd.setScale(2, RoundingMode.DOWN);
				string = res.floatValue() + "K";
			}
		}
		return string;
    }

}
