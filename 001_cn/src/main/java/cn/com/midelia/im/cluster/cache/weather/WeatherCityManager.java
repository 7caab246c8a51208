/*
 * Stores city-name to city-code pairs in a cluster-wide Hazelcast map shared through one lazily
 * created instance; put overwrites, getCityCode returns null for an unknown name, and clear
 * empties the map for every member.
 */
package cn.com.midelia.im.cluster.cache.weather;

import cn.com.midelia.im.cluster.HazelcastObject;

import com.hazelcast.core.IMap;

public class WeatherCityManager {
	public static final String CLUSTER_WEATHER_CITIES_KEY = "cluster-weather-cities";
	
	private IMap<String,String> cities = null;
	
	private WeatherCityManager(){
		
		cities = HazelcastObject.getHazelcastInstance().getMap(CLUSTER_WEATHER_CITIES_KEY);
	}
	
	private static class WeatherCityManagerHolder{
		static WeatherCityManager weatherCityManager = new WeatherCityManager();
	}
	
	/**
	 * Does nothing; reaching it through getInstance is enough to create the instance and its map.
	 */
	public void init(){}
	public static WeatherCityManager getInstance(){
		return WeatherCityManagerHolder.weatherCityManager;
	}
	
	public void put(String cityName, String cityCode){
		cities.put(cityName, cityCode);
	}
	
	public String getCityCode(String cityName){
		return cities.containsKey(cityName) ? cities.get(cityName) : null;
	}
	
	public void clear(){
		cities.clear();
	}
}
