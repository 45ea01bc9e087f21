/*
 * Holds one unit's id, description and Entidad. ViewMain reads the entity through the user's unit
 * for its title, so a unit without an entity stops the window from being built.
 */
package model.domain;

/**
 * A unit of the entity; offices and auxiliares belong to one.
 */
public class Unidad {

    private int idUnidad;
    private String descripcion;
    private Entidad entidad;

    public int getIdUnidad() {
        return idUnidad;
    }

    public void setIdUnidad(int idUnidad) {
        this.idUnidad = idUnidad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Entidad getEntidad() {
        return entidad;
    }

    public void setEntidad(Entidad entidad) {
        this.entidad = entidad;
    }

    @Override
    public boolean equals(Object obj) {
        // Only idUnidad counts; description and entity are ignored.
        return obj instanceof Unidad && ((Unidad) obj).idUnidad == idUnidad;
    }

    @Override
    public int hashCode() {
        return idUnidad;
    }

    @Override
    public String toString() {
        // ViewMain puts this description into the window title.
        return descripcion;
    }
}
