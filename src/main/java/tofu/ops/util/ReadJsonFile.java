/*
 * Turns JSON text from DecodeUitls into game objects, using libGDX JsonReader to parse and Json to
 * map the values onto classes. Every method makes a fresh reader and Json instance on each call,
 * so nothing is cached between reads. Loading an NPM has a second step: after readValue fills its
 * fields, create is called with the atlas, name and direction. Effects and bullets both come from
 * the single "effects" document, each picked by a named child.
 */
package tofu.ops.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import kid.opp.map.MapInfomation;

import tofu.ops.character.NPM;
import tofu.ops.config.DecodeUitls;
import tofu.ops.skill.Bullet;
import tofu.ops.skill.SkillEffect;

public class ReadJsonFile {
    public static NPM readNPM(TextureAtlas atlas, String name, DirectionNPM direction ) {
        JsonReader jsonReader = new JsonReader();
        System.out.println("JSON: "+ name);
        JsonValue jsonData = jsonReader.parse(DecodeUitls.getJsonString_Data(name));
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.minimal);
        System.out.println("JSON File: " + name);
        NPM npm =  json.readValue(NPM.class,jsonData);
        // This runs only after readValue has filled the fields, and it supplies the atlas, name
        // and direction, which are not in the JSON.
        npm.create(atlas,name,direction);
        return npm;
    }

    public static SkillEffect readEffect(String name) {
        JsonReader jsonReader = new JsonReader();
        JsonValue jsonData = jsonReader.parse(DecodeUitls.getJsonString_Data("effects"));
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.minimal);
        // With a name, readValue reads the child under that key, so one document holds many
        // effects; if the key is missing, libGDX returns null.
        return json.readValue(name,SkillEffect.class,jsonData);
    }
    public static Bullet readBullet(String name) {
        JsonReader jsonReader = new JsonReader();
        JsonValue jsonData = jsonReader.parse(DecodeUitls.getJsonString_Data("effects"));
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.minimal);
        return json.readValue(name,Bullet.class,jsonData);
    }
    public static MapInfomation readMap(String nameMap) {
        JsonReader jsonReader = new JsonReader();
        // Map data is looked up by "map" plus the given name, so "3" reads "map3".
        JsonValue jsonData = jsonReader.parse(DecodeUitls.getJsonString_Map("map"+nameMap));
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.minimal);
        return json.readValue(MapInfomation.class,jsonData);
    }

}
