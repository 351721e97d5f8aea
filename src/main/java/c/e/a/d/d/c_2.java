package c.e.a.d.d;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * b is the Type of a List of String, for reading a mod's displayList column back with Gson.
 */
public class c_2 extends TypeToken<List<String>> {
    public final Type b = getType();
}
