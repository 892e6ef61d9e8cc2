package pl.edu.sybeto.yadda.client.utils;

public enum ClientSecurityRole {
}
