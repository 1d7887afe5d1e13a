/*
 * Saved progress: one LevInfo per level plus counts of items and unlocks, with lookups by level
 * number and totals over ranges of levels.
 */
package com.welladex.myworld;

public class GameInfo {
	public int x_gem;
	public static class LevInfo{
		public int level;
		public int finishInfo;
		public int maxScore;
		public int starNum;
		public int life_count;
		public int[] stars = new int[3];
		public int[] flags = new int[3];
		public float lastX,lastY;
		public LevInfo(){
			
		}
		public LevInfo(int i) {
			level = i;
			finishInfo = 0;
			maxScore = 0;
			starNum = 0;
		}
		public void updateMaxScore(int score,int star){
			// Saving a result first wipes the in-progress record, meaning stars, flags and last
			// position, and sets life_count back to 3. It then keeps only the higher score and
			// star count.
			clearRecord();
			if(score > maxScore){
				maxScore = score;
			}
			if(star > starNum){
				starNum = star;
			}
		}
		public int[] getStars(){
			return stars;
		}
		public int[] getCheckPoint(){
			return flags;
		}
		public void clearRecord() {
			for(int i=0;i<stars.length;i++){
				stars[i] = 0;
				flags[i] = 0;
			}
			lastX = 0;
			lastY = 0;
			life_count = 3;
		}
	}
	
	LevInfo[] levs;
	
	public void saveScore(int lev, int score,int star){
		LevInfo info = getLevInfo(lev);
		info.updateMaxScore(score, star);
	}
	public LevInfo getLevInfo(int lev){
		// Matches on the level field, not the array index, and returns null when no record
		// matches; the getters below use the result directly.
		for(int i=0;i<levs.length;i++){
			if(lev == levs[i].level){
				return levs[i];
			}
		}
		return null;
	}
	public int getScoreInLevel(int lev){
		return getLevInfo(lev).maxScore;
	}
	public int getStarsInLevel(int lev){
		return getLevInfo(lev).starNum;
	}
	public boolean getFinishInfo(int lev){
		return getLevInfo(lev).finishInfo==1;
	}
	public int x_bullet_count,x_bomb_count,x_rocket_count,x_shovel_count,x_colorpen_count,x_active_count,x_current_hp;
	public long x_HP_second;
	public int x_HP,x_bomb_active,x_rocket_active,x_shovel_active,x_colorpen_active;
	public int getTotalStar(){
		int total = 0;
		for(int i=0;i<Settings.MAX_LEVEL;i++){
			total += getLevInfo(i).starNum;
		}
		return total;
	}
	
	public int getTotalStar(int start,int end){
		int total = 0;
		// start is inclusive and end exclusive, so (20, 40) sums levels 20 to 39.
		for(int i=start;i<end;i++){
			total += getLevInfo(i).starNum;
		}
		return total;
	}
	public int getTotalScore(){
		int total = 0;
		for(int i=0;i<Settings.MAX_LEVEL;i++){
			total += getLevInfo(i).maxScore;
		}
		return total;
	}
}
