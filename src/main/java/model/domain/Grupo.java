/*
 * Holds one accounting group's id, description, useful life and two flags. Identity rests on
 * idGrupo alone, so equals and hashCode agree for any two instances with the same id, whatever
 * their other fields hold.
 */
package model.domain;

/**
 * Accounting group: its useful life and whether its assets depreciate and update by UFV.
 */
public class Grupo {

    private int idGrupo;
    private String descripcion;
    private int vidaUtil;
    private boolean depreciar;
    private boolean actualizar;

    public int getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(int idGrupo) {
        this.idGrupo = idGrupo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getVidaUtil() {
        return vidaUtil;
    }

    public void setVidaUtil(int vidaUtil) {
        this.vidaUtil = vidaUtil;
    }

    public boolean isDepreciar() {
        return depreciar;
    }

    public void setDepreciar(boolean depreciar) {
        this.depreciar = depreciar;
    }

    public boolean isActualizar() {
        return actualizar;
    }

    public void setActualizar(boolean actualizar) {
        this.actualizar = actualizar;
    }

    @Override
    public boolean equals(Object obj) {
        // Two groups with the same id are equal even when description, life or flags differ; an
        // instance of a subclass also passes the instanceof test.
        return obj instanceof Grupo && ((Grupo) obj).idGrupo == idGrupo;
    }

    @Override
    public int hashCode() {
        return idGrupo;
    }

    @Override
    public String toString() {
        // ActivoFijoTable puts the Grupo object itself into a cell, so this description is what
        // that row shows.
        return descripcion;
    }
}
