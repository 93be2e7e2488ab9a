package br.com.elrorex.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.brimetor.restclient.RequestMethod;
import com.brimetor.restclient.RestClient;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Leitura dos serviços da API do app. Cada API é uma lista de itens abstratos com o 
 * tipo 'Type'. 
 */
public abstract class ReadOfAPI<Type> {
 
    String url;
    Activity activity;
    ReadOfAPIListener<Type> listener;
    
    public ReadOfAPI(Activity activity, ReadOfAPIListener<Type> listener) {
        this.activity = activity;
        this.listener = listener;
    }
    
    public void execute(String url){
        this.url = url;
        // The request runs off the UI thread; results reach the listener through runOnUiThread.
        Thread t = new Thread() {
            public void run() {
                execute();
            }
          };

          t.start();
    }

    private String getFilename(){
        String name = url.replace("http://", "");
        int index = name.indexOf("?");
        if(index != -1) name = name.substring(0, index);
        
        // Slashes become underscores because openFileOutput rejects path separators, e.g.
        // host/api/x gives values_host_api_x.
        name = name.replace("/", "_");
        
        return "values_"+name;
    }
    
    protected void execute(){
        //into a Thread
        boolean sucess = false;
        List<Type> values = null;
        RestClient client = new RestClient(url);
        try{
            client.execute(RequestMethod.GET);
            
            // Any status other than 200 skips parsing and falls through to the cached copy.
            if(client.getResponseCode() == 200){
                values = parse(client.getResponse());
                
                // Grava em arquivo a releitura do host
                FileOutputStream fos = activity.openFileOutput(getFilename(), Context.MODE_PRIVATE);
                ObjectOutputStream os = new ObjectOutputStream(fos);
                os.writeObject(values);
                os.close();
                
                // Returns early so the cache fallback below never overrides a fresh result.
                onPostExecute(true, values);
                return;
            }
            
        }catch(Exception e){
            Log.e("Radio Arysta", "Erro ao recuperar valores da url"+this.url, e);
        }
        
        // Reached on a non-200 status or any exception, including a failed cache write after
        // parsing.
        values = retrievingValues();
        if(values != null){
            sucess = true;
        }
        
        onPostExecute(sucess, values);
    }
    
    /**
     * Recebe os valores do arquivo. Método síncrono, deve ser chamado de dentro de uma Thread!
     */
    protected List<Type> retrievingValues(){

        List<Type> values;
        
        try{
            FileInputStream fis = activity.openFileInput(getFilename());
            ObjectInputStream is = new ObjectInputStream(fis);
            // Unchecked cast; the file holds whatever list this same URL last wrote.
            values = (List<Type>) is.readObject();
            is.close();
        }catch(Exception e){
            // A missing or unreadable file yields null, which callers treat as an error.
            values = null;
        }
        
        return values;
    }
    
    /**
     * Parser com a saida da API para os items do tipo Type
     */
    public abstract List<Type> parse(String json) throws Exception;
    
    protected void onPostExecute(final boolean sucess, final List<Type> values){
        if(listener != null){
            // Skipped entirely when no listener is set, so the result is simply discarded.
            activity.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    // On success the list is non-null, whether it came from the network or the
                    // cache.
                    if(sucess)
                        listener.onSucess(values);
                    else
                        listener.onError();
                }
            });
        }
    }
    
    public interface ReadOfAPIListener<Type>{
        
        /**
         * Chamado para informar a lista de ítems recebidos pela API
         */
        public void onSucess(List<Type> values);
        
        /**
         * Chamado para informar que foi ocorrido um erro que impossibilitou a leitura da
         * API
         */
        public void onError();
    }
}
