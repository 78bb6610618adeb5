/*
 * Holds a player profile together with the ImageView that shows its picture and a Uri for an
 * output file. Each is exposed through plain getters and setters with no checks.
 */
package com.PellaLin.graveyard;

import android.net.Uri;
import android.widget.ImageView;

import com.PellaLin.core.PlayerProfileObject;

public class ProfileImageObject {

	private PlayerProfileObject thisProfile;
	private ImageView profileImage; 
	/**
	 * Not set by the constructor, so it stays null until setOutputFileUri is called.
	 */
	private Uri outputFileUri; 
	
	public static final int SELECT_PICTURE = 1; 
	
	public ProfileImageObject(PlayerProfileObject thisProfile, ImageView profileImage){
		this.thisProfile = thisProfile; 
		this.profileImage = profileImage; 
	}
	
	public PlayerProfileObject getThisProfile() {
		return thisProfile;
	}

	public void setThisProfile(PlayerProfileObject thisProfile) {
		this.thisProfile = thisProfile;
	}

	public ImageView getProfileImageView() {
		return profileImage;
	}

	public void setProfileImageView(ImageView profileImage) {
		this.profileImage = profileImage;
	}

	public Uri getOutputFileUri() {
		return outputFileUri;
	}

	public void setOutputFileUri(Uri outputFileUri) {
		this.outputFileUri = outputFileUri;
	}
	
	
	
		

}
