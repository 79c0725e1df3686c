/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private String[] shape;
	private final Map<Character,Material> ingredients = new HashMap<Character,Material>();

	public ShapedRecipe(ItemStack result){
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... rows){
		shape = rows.clone();
		return this;
	}

	public ShapedRecipe setIngredient(char key,Material ingredient){
		ingredients.put(key,ingredient);
		return this;
	}

	public ItemStack getResult(){
		return result.clone();
	}

	public String[] getShape(){
		return shape.clone();
	}

	public Map<Character,Material> getIngredientMap(){
		return new HashMap<Character,Material>(ingredients);
	}
}
