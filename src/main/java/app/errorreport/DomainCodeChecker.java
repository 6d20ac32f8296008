/*
 * Decides whether a response message counts as a success for its URL. It reads a per-domain rule
 * from the JSON object emitted by loadConfig and checks the message's result field against that
 * rule's accepted codes. The stream goes from URL to host, host to domain key, key to rule object,
 * then rule and message to a boolean. Any failure along the way ends the Observable with an error,
 * not with false.
 */
package app.errorreport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.component.function.net.KidException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DomainCodeChecker implements ResultChecker {

    private Observable<JSONObject> loadConfig() {
        return Observable.defer(new Callable<ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> call() throws Exception {
                return null;
            }
        });
    }

    @Override
    public Observable<Boolean> check(final String url, final String msg) {
        return Observable.just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        URL uri = new URL(s);
                        return uri.getHost();
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String matchHost) {
                        // Greedy match of everything before the last two labels: bapi.store.com
                        // yields "bapi" and a.b.c.com yields "a.b". A host such as a.com, with
                        // nothing before those two labels, throws KidException.
                        Pattern pattern = Pattern.compile(".+(?=(\\..+\\.com))");
                        Matcher matcher = pattern.matcher(matchHost);
                        if (matcher.find()) {
                            return matcher.group();
                        }
                        throw new KidException();
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(final String domain) {
                        return loadConfig()
                                .map(new Function<JSONObject, JSONObject>() {
                                    @Override
                                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                                        // Throws JSONException when the domain has no entry, so an
                                        // unknown domain ends the stream with an error.
                                        return jsonObject.getJSONObject(domain);
                                    }
                                });
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject jsonObject) throws Exception {
                        String prop = jsonObject.getString("codekey");
                        // getString on an array returns its JSON text, which Gson then parses into
                        // the list of accepted codes.
                        String codeJson = jsonObject.getString("codes");
                        Type listType = new TypeToken<List<String>>() {}.getType();
                        List<String> rightCodes = new Gson().fromJson(codeJson, listType);
                        JSONObject jObject  = new JSONObject(msg);
                        // getString turns a numeric field into text. For example, {"errno":1008}
                        // checked against codekey errno and codes ["0","1008"] reads "1008" and
                        // emits true.
                        String code = jObject.getString(prop);
                        return (rightCodes.contains(code));
                    }
                })
                ;
    }



}
