package tofu.ops.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonWriter;

import kid.opp.map.MapInfomation;

import tofu.ops.character.NPM;
import tofu.ops.config.DecodeUitls;
import tofu.ops.skill.Bullet;
import tofu.ops.skill.SkillEffect;

public class ReadJsonFile {
    /**
     * Reads an NPM from the decoded text for name, then calls its create step with atlas and
     * direction once every field is filled.
     */
    public static NPM readNPM(TextureAtlas atlas, String name, DirectionNPM direction ) {
        FileHandle file = Gdx.files.internal("data/"+name+ ".json");
        JsonReader jsonReader = new JsonReader();
        System.out.println("JSON: "+ name);
        // The JSON text comes from DecodeUitls, keyed by name.
        com.badlogic.gdx.utils.JsonValue jsonData = jsonReader.parse(DecodeUitls.getJsonString_Data(name));
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.minimal);
        System.out.println("JSON File: " + name);
        NPM npm =  json.readValue(NPM.class,jsonData);
        npm.create(atlas,name,direction);
        return npm;
    }

    /**
     * Effects and bullets share the one "effects" document; name picks a top-level child, and an
     * unknown name yields null.
     */
    public static SkillEffect readEffect(String name) {
        FileHandle file = Gdx.files.internal("data/effects.json");
        JsonReader jsonReader = new JsonReader();
        com.badlogic.gdx.utils.JsonValue jsonData = jsonReader.parse(DecodeUitls.getJsonString_Data("effects"));
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.minimal);
        SkillEffect effect =  json.readValue(name,SkillEffect.class,jsonData);
        return effect;
    }
    /**
     * Same lookup as readEffect, but binds the child to Bullet.
     */
    public static Bullet readBullet(String name) {
        FileHandle file = Gdx.files.internal("data/effects.json");
        JsonReader jsonReader = new JsonReader();
        com.badlogic.gdx.utils.JsonValue jsonData = jsonReader.parse(DecodeUitls.getJsonString_Data("effects"));
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.minimal);
        Bullet bullet =  json.readValue(name,Bullet.class,jsonData);
        return bullet;
    }
    /**
     * The key is "map" followed by nameMap, so "3" reads map3.
     */
    public static MapInfomation readMap(String nameMap) {
        FileHandle file = Gdx.files.internal("map/map"+nameMap+".json");
        JsonReader jsonReader = new JsonReader();
        com.badlogic.gdx.utils.JsonValue jsonData = jsonReader.parse(DecodeUitls.getJsonString_Map("map"+nameMap));
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.minimal);
        MapInfomation map =  json.readValue(MapInfomation.class,jsonData);
        return map;
    }

}
