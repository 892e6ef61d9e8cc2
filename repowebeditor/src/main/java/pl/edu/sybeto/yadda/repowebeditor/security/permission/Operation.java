/*
 * Kinds of operation; DefaultPermissionManager grants READ outright and checks WRITE.
 */
package pl.edu.sybeto.yadda.repowebeditor.security.permission;

public enum Operation {
	READ, WRITE;
}
