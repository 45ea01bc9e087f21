/*
 * Pairs a date with its UFV, kept as text; the data store also takes it as an example whose date
 * selects the configuration in force.
 */
package model.domain;

import java.util.Date;

/**
 * The UFV index of one date.
 */
public class Configuracion {

    private Date fechaUFV;
    private String UFV;

    public Date getFechaUFV() {
        return fechaUFV;
    }

    public void setFechaUFV(Date fechaUFV) {
        this.fechaUFV = fechaUFV;
    }

    public String getUFV() {
        return UFV;
    }

    public void setUFV(String UFV) {
        this.UFV = UFV;
    }
}
