package com.PellaLin.graveyard;

/**
 * Holds a rule heading and its text. The no-argument constructor leaves both null.
 */
public class GamesRulesObject {
    
	//SETUP VARIABLES
	private String ruleHeading;
	private String ruleText;
	
	
    //constructor for blank object
	public GamesRulesObject(){
    	
	}

    /**
     * Constructor for GamesRulesObject
     * @param ruleHeading
     * @param ruleText
     */
    public GamesRulesObject(String ruleHeading, String ruleText){
    	this.ruleHeading = ruleHeading;
    	this.ruleText = ruleText;
    	
    }

    /**
     * Gets the rule header
     * @return header text
     */
    public String getRuleHeading() {
		return ruleHeading;
	}

	/**
     * Sets the header text
     * @param ruleHeading
     */
    public void setRuleHeading(String ruleHeading) {
		this.ruleHeading = ruleHeading;
	}

	/**
     * Gets the rule text
     * @return rule text
     */
    public String getRuleText() {
		return ruleText;
	}

    /**
     * Sets the rule text
     * @param ruleText
     */
    public void setRuleText(String ruleText) {
		this.ruleText = ruleText;
	}
	
	
	
}
