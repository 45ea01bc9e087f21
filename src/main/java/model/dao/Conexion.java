package model.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The one open JDBC connection of the program; the DataStore and the reports use it.
 */
public class Conexion {

    private final Connection conn;

    public Conexion(String url, String user, String password) throws SQLException {
        conn = DriverManager.getConnection(url, user, password);
    }

    public Connection getConn() {
        return conn;
    }
}
