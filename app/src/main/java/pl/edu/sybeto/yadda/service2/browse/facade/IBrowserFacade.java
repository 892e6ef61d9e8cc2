/*
 * Client entry point of the browse service: it looks up relations by name, optionally with tags,
 * creates relations from a RelationInfo, rebuilds a Fetcher from a saved cookie and opens browsing
 * of one collection.
 */
package pl.edu.sybeto.yadda.service2.browse.facade;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.InvalidNameException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.relation.RelationInfo;

/**
 * Client facade of the browse service.
 */
public interface IBrowserFacade {

    void checkVersion();

    Relation relation(String name) throws NoSuchRelationException;

    Relation relation(String name, String[] tags) throws NoSuchRelationException;

    /**
     * Continues a listing from the cookie that a Fetcher handed out through getCookie.
     */
    Fetcher restoreFetcher(Cookie cookie);

    Relation create(RelationInfo relation) throws InvalidNameException;

    IBrowse forCollection(String collectionName);
}
