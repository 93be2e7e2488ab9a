/*
 * Loads radio details and keeps the first one, acting as its own listener. Construction starts a
 * background read. Each run reports cached values first and then fetches fresh ones, so callbacks
 * may arrive twice.
 */
package br.com.elrorex.util;

import android.app.Activity;

import br.com.elrorex.Consts;
import br.com.elrorex.model.Radio;

import java.util.List;

/**
 * Leitura dos dados da rádio (implementação de {@link ReadOfAPI} dos dados
 * da radio.
 */
public class ReadRadio extends ReadOfAPI<Radio> implements ReadOfAPI.ReadOfAPIListener<Radio> {

    Radio radio;
    
    public ReadRadio(Activity activity) {
        super(activity, null);
        
        // Set here because this cannot be passed as an argument to the super constructor call.
        this.listener = this;
        execute(Consts.getRadioUrl(activity));
    }

    @Override
    protected void execute() {
        List<Radio> values = retrievingValues();
        if(values != null){
            onPostExecute(true, values);
        }
        
        super.execute();
    }
    
    @Override
    public List<Radio> parse(String json) throws Exception {
        return Radio.parse(json);
    }
    
    public Radio getRadio(){
        return radio;
    }
    
    @Override
    public void onSucess(List<Radio> values) {
        // An empty or null list keeps the previously stored radio.
        if(values != null && values.size() > 0) 
            radio = values.get(0); 
    }

    @Override
    public void onError() {
        
    }

}
